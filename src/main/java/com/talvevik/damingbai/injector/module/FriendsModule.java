/*
 * Supplies the batch detail-info use case for the friends screen, built on the injected Repository
 * with activity scope.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetDetailInfoBatchUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
 * 好友
 * */
@Module
public class FriendsModule {

    @ActivityScope
    @Provides
    GetDetailInfoBatchUseCase provideGetDetailInfoBatchUseCase(Repository repository) {
        return new GetDetailInfoBatchUseCase(repository);
    }

}
