/*
 * Declares the activity-scoped graph, from SettingModule, ActivityModule and DMBComponent, whose
 * only own member injects SettingActivity; no use case is exposed to callers.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.SettingModule;
import com.talvevik.damingbai.ui.module_me.SettingActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {SettingModule.class,ActivityModule.class}
)
public interface SettingComponent extends ActivityComponent {
    void inject(SettingActivity settingActivity);
}
