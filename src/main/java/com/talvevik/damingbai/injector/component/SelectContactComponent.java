/*
 * Declares the activity-scoped graph that injects SelectOrgFragment and exposes GetUserOrgUseCase,
 * built from ContactModule, ActivityModule and DMBComponent.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.GetUserOrgUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ContactModule;
import com.talvevik.damingbai.ui.module_contact.SelectOrgFragment;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {ContactModule.class,ActivityModule.class}
)
public interface SelectContactComponent {
    void inject(SelectOrgFragment selectOrgFragment);

    GetUserOrgUseCase getUserOrgUseCase();
}
