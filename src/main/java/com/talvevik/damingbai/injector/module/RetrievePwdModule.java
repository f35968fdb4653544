/*
 * Supplies the password-recovery screen with an auth-code use case and a password-reset use case,
 * both activity-scoped over the injected Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.ResetPwdUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 忘记密码
* */
@Module
public class RetrievePwdModule {

    @ActivityScope
    @Provides
    AuthCodeUseCase provideGetRetrievePwdUseCase(Repository repository) {
        return new AuthCodeUseCase(repository);
    }

    @ActivityScope
    @Provides
    ResetPwdUseCase provideGetResetPwdUseCase(Repository repository) {
        return new ResetPwdUseCase(repository);
    }
}
