/*
 * Provides the reply-request use case to the application-notification screen's activity-scoped
 * component.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.ReplyRequestUseCase;
import com.talvevik.damingbai.injector.ActivityScope;

import dagger.Module;
import dagger.Provides;

/*
* 应用申请页面
* */
@Module
public class ApplyNotifyModule {

    @ActivityScope
    @Provides
    ReplyRequestUseCase provideGetReplyUseCase() {
        return new ReplyRequestUseCase();
    }
}
