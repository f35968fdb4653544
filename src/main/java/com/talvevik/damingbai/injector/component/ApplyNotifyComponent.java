/*
 * Activity-scoped component for ApplyActivity, built on DMBComponent with ApplyNotifyModule and
 * ActivityModule. It injects the activity and exposes ReplyRequestUseCase, and inherits context()
 * and inject(BaseActivity) from ActivityComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.ReplyRequestUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ApplyNotifyModule;
import com.talvevik.damingbai.ui.module_msg.ApplyActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = DMBComponent.class,
        modules = {ApplyNotifyModule.class, ActivityModule.class})
public interface ApplyNotifyComponent extends ActivityComponent {

    void inject(ApplyActivity activity);

    ReplyRequestUseCase getReplyUseCase();

}
