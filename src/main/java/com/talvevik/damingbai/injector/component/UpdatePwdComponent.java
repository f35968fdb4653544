/*
 * Declares the activity-scoped graph for UpdatePwdActivity that DaggerUpdatePwdComponent
 * implements. The activity receives a presenter built on UpdatePwdUseCase, and getUpdatePwdUseCase
 * returns that same cached use case.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.UpdatePwdUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.UpdatePwdModule;
import com.talvevik.damingbai.ui.module_me.UpdatePwdActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {UpdatePwdModule.class,ActivityModule.class}
)
public interface UpdatePwdComponent extends ActivityComponent {
    void inject(UpdatePwdActivity updatePwdActivity);

    UpdatePwdUseCase getUpdatePwdUseCase();
}
