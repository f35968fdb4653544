/*
 * Provides the registration screen with an auth-code use case and a register use case, both
 * activity-scoped and built on the injected Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.RegisterUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 注册
* */
@Module
public class RegisterModule {

    @ActivityScope
    @Provides
    AuthCodeUseCase provideAuthCodeUseCase(Repository repository) {
        return new AuthCodeUseCase(repository);
    }

    @ActivityScope
    @Provides
    RegisterUseCase provideRegisterUseCase(Repository repository) {
        return new RegisterUseCase(repository);
    }

}
