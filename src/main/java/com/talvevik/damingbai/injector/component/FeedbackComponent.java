/*
 * Declares the activity-scoped graph, from FeedbackModule, ActivityModule and DMBComponent, whose
 * only own member injects FeedBackActivity; no use case is exposed to callers.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.FeedbackModule;
import com.talvevik.damingbai.ui.module_me.FeedBackActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {FeedbackModule.class,ActivityModule.class}
)
public interface FeedbackComponent extends ActivityComponent {
    void inject(FeedBackActivity feedBackActivity);
}
