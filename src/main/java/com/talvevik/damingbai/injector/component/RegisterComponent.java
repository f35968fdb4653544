/*
 * Declares the activity-scoped graph for RegisterActivity, built from RegisterModule,
 * ActivityModule and DMBComponent, and exposes two use cases.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.RegisterUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.RegisterModule;
import com.talvevik.damingbai.ui.module_other.RegisterActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {RegisterModule.class,ActivityModule.class}
)
public interface RegisterComponent extends ActivityComponent{
    void inject(RegisterActivity registerActivity);

    // RetrievePwdComponent exposes this same type under another method name.
    AuthCodeUseCase getAuthCodeUseCase();

    RegisterUseCase getRegisterUseCase();
}
