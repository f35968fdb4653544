/*
 * Declares the activity-scoped graph that injects PersonPageActivity and exposes
 * GetPersonDetailsUseCase, built from PersonInfoModule and ActivityModule, with the parent
 * DMBComponent supplying shared dependencies.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.GetPersonDetailsUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.PersonInfoModule;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {PersonInfoModule.class,ActivityModule.class}
)
public interface PersonInfoComponent extends ActivityComponent{
    void inject(PersonPageActivity personPageActivity);
    GetPersonDetailsUseCase getPersonDetailsUseCase();
}
