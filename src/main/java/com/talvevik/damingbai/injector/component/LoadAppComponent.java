/*
 * Declares the activity-scoped graph that injects WorkFragment and exposes LoadAppUseCase, built
 * from LoadAppModule and ActivityModule over DMBComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.LoadAppModule;
import com.talvevik.damingbai.ui.module_work.WorkFragment;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {LoadAppModule.class,ActivityModule.class}
)
public interface LoadAppComponent extends ActivityComponent {
    void inject(WorkFragment workFragment);

    // MainComponent and MangeWorkItemComponent expose the same type, each from its own module and
    // its own component instance.
    LoadAppUseCase getLoadAppUseCase();
}
