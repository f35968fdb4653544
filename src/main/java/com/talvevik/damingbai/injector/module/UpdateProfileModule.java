/*
 * Supplies the use case that updates personal profile data, built on the injected Repository with
 * activity scope.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.UpdatePersonalUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 更新个人信息
* */
@Module
public class UpdateProfileModule {

    @ActivityScope
    @Provides
    UpdatePersonalUseCase provideUpdatePersonalUseCase(Repository repository) {
        return new UpdatePersonalUseCase(repository);
    }
}
