/*
 * Declares the activity-scoped graph for RetrievePwdActivity, built from RetrievePwdModule,
 * ActivityModule and DMBComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.RetrievePwdModule;
import com.talvevik.damingbai.ui.module_other.RetrievePwdActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {RetrievePwdModule.class,ActivityModule.class}
)
public interface RetrievePwdComponent extends ActivityComponent {
    void inject(RetrievePwdActivity retrievePwdActivity);

    // The binding is chosen by return type, not by method name, so this returns whatever
    // AuthCodeUseCase this graph provides.
    AuthCodeUseCase getRetrievePwdUseCase();
}
