/*
 * Provides the work-item management use case along with the app-loading use case, both
 * activity-scoped and built on the injected Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.domain.MangeWorkItemUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 管理工作件
* */
@Module
public class MangeWorkItemModule {
    @ActivityScope
    @Provides
    MangeWorkItemUseCase provideMangeWorkItemUseCase(Repository repository) {
        return new MangeWorkItemUseCase(repository);
    }

    @ActivityScope
    @Provides
    LoadAppUseCase provideLoadAppUseCase(Repository repository) {
        return new LoadAppUseCase(repository);
    }
}
