/*
 * Declares the activity-scoped graph for MainActivity, built from MainModule, ActivityModule and
 * DMBComponent, exposing both LoadAppUseCase and FetchDataUseCase.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.MainModule;
import com.talvevik.damingbai.ui.MainActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {MainModule.class,ActivityModule.class}
)
public interface MainComponent extends ActivityComponent {
    void inject(MainActivity mainActivity);

    // Provision methods are resolved by return type, so the graph must bind both of these types.
    LoadAppUseCase getLoadAppUseCase();

    FetchDataUseCase getFetchDataUseCase();
}
