/*
 * Activity-scoped component for ContactFragment, built on DMBComponent with ContactModule and
 * ActivityModule. Unlike the activity components it does not extend ActivityComponent, so it
 * offers no context(), only the fragment injector and getters for GetUserOrgUseCase and
 * FetchDataUseCase.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.GetUserOrgUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ContactModule;
import com.talvevik.damingbai.ui.module_contact.ContactFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = DMBComponent.class,
        modules = {ContactModule.class, ActivityModule.class})
public interface ContactComponent {

    void inject(ContactFragment contactFragment);

    GetUserOrgUseCase getUserOrgUseCase();

    FetchDataUseCase getFetchDataUseCase();

}
