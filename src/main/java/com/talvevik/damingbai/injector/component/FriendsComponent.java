/*
 * Declares the activity-scoped graph that builds GetDetailInfoBatchUseCase from FriendsModule and
 * ActivityModule over the parent DMBComponent, injects FriendsActivity and also hands the use case
 * straight to callers.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.GetDetailInfoBatchUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.FriendsModule;
import com.talvevik.damingbai.ui.module_contact.FriendsActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {FriendsModule.class,ActivityModule.class}
)
public interface FriendsComponent extends ActivityComponent {
    void inject(FriendsActivity friendsActivity);

    GetDetailInfoBatchUseCase getDetailInfoBatchUseCase();

}
