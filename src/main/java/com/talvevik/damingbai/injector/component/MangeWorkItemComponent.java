/*
 * Declares the activity-scoped graph that injects the enabled-item and disabled-item work
 * fragments and exposes MangeWorkItemUseCase and LoadAppUseCase, built from MangeWorkItemModule,
 * ActivityModule and DMBComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.domain.MangeWorkItemUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.MangeWorkItemModule;
import com.talvevik.damingbai.ui.module_work.FragmentWorkDisable;
import com.talvevik.damingbai.ui.module_work.FragmentWorkEnable;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {MangeWorkItemModule.class,ActivityModule.class}
)
public interface MangeWorkItemComponent {
    void inject(FragmentWorkEnable fragmentWorkEnable);

    void inject(FragmentWorkDisable fragmentWorkDisable);

    MangeWorkItemUseCase getMangeWorkItemUseCase();

    LoadAppUseCase getLoadAppUseCase();
}
