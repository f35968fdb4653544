/*
 * Provides the feedback use case to an activity-scoped component, wrapping the injected
 * Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.FeedbackUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 意见反馈
* */
@Module
public class FeedbackModule {

    @ActivityScope
    @Provides
    FeedbackUseCase provideGetFeedbackUseCase(Repository repository) {
        return new FeedbackUseCase(repository);
    }
}
