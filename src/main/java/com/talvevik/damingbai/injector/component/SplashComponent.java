/*
 * Declares the activity-scoped graph that injects SplashActivity and exposes SplashUseCase, built
 * from SplashModule and ActivityModule on top of the parent DMBComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.SplashUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.SplashModule;
import com.talvevik.damingbai.ui.module_other.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {SplashModule.class,ActivityModule.class}
)
public interface SplashComponent extends ActivityComponent {
    void inject(SplashActivity splashActivity);

    SplashUseCase getSplashUseCase();
}
