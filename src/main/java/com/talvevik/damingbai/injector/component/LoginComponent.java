/*
 * Declares the activity-scoped graph, made from LoginModule, ActivityModule and the parent
 * DMBComponent, that injects LoginActivity and exposes LoginUseCase.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.LoginUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.LoginModule;
import com.talvevik.damingbai.ui.module_other.LoginActivity;

import dagger.Component;

/**
 * The dependencies entry means the component cannot be built without a DMBComponent.
 */
@ActivityScope
@Component(
    dependencies = DMBComponent.class,
    modules = {LoginModule.class, ActivityModule.class}
)
public interface LoginComponent extends ActivityComponent {
  void inject(LoginActivity loginActivity);

  LoginUseCase getLoginUseCase();
}
