/*
 * Provides the splash screen's use case to an activity-scoped component, built on the injected
 * Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.SplashUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* splash页面
* */
@Module
public class SplashModule {

    /**
     * A public no-argument constructor lets Dagger create the module itself when none is supplied.
     */
    public SplashModule() {
    }

    @ActivityScope
    @Provides
    SplashUseCase provideGetSplashUseCase(Repository repository) {
        return new SplashUseCase(repository);
    }
}
