/*
 * Provides the app-loading use case to an activity-scoped component, built on the injected
 * Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 模块
* */
@Module
public class LoadAppModule {

    @ActivityScope
    @Provides
    LoadAppUseCase provideLoadAppUseCase(Repository repository) {
        return new LoadAppUseCase(repository);
    }
}
