/*
 * Supplies the home screen with two activity-scoped use cases, data fetching and app loading, each
 * built on the injected Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 首页
* */
@Module
public class MainModule {

    @ActivityScope
    @Provides
    FetchDataUseCase provideGetFetchDataUseCase(Repository repository) {
        return new FetchDataUseCase(repository);
    }

    @ActivityScope
    @Provides
    LoadAppUseCase provideLoadAppUseCase(Repository repository) {
        return new LoadAppUseCase(repository);
    }

}
