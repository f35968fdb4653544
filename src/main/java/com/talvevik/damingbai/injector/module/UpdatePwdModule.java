/*
 * Provides the password-update use case to an activity-scoped component, wrapping the injected
 * Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.UpdatePwdUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 更新密码
* */
@Module
public class UpdatePwdModule {

    @ActivityScope
    @Provides
    UpdatePwdUseCase provideUpdatePwdUseCase(Repository repository) {
        return new UpdatePwdUseCase(repository);
    }
}
