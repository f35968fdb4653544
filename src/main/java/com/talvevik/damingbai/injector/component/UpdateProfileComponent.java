/*
 * Declares the activity-scoped graph that injects ProfileActivity and exposes
 * UpdatePersonalUseCase, built from UpdateProfileModule, ActivityModule and the parent
 * DMBComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.UpdatePersonalUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.UpdateProfileModule;
import com.talvevik.damingbai.ui.module_me.ProfileActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {UpdateProfileModule.class,ActivityModule.class}
)
public interface UpdateProfileComponent extends ActivityComponent{
    void inject(ProfileActivity profileActivity);

    UpdatePersonalUseCase getUpdatePersonalUseCase();
}
