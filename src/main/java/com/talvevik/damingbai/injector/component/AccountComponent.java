/*
 * Activity-scoped component built on DMBComponent with ActivityModule and AccountModule. It
 * injects AccountActivity and exposes GetAccountListUseCase, and by extending ActivityComponent it
 * also offers context() and inject(BaseActivity).
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.GetAccountListUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.AccountModule;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.ui.module_me.AccountActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = DMBComponent.class,
        modules = {ActivityModule.class, AccountModule.class})
public interface AccountComponent extends ActivityComponent {
    void inject(AccountActivity activity);

    GetAccountListUseCase getAccountListUseCase();
}
