/*
 * Declares the activity-scoped graph, from MsgModule, ActivityModule and DMBComponent, that
 * injects MsgFragment and exposes nothing beyond what ActivityComponent declares.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.MsgModule;
import com.talvevik.damingbai.ui.module_msg.MsgFragment;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = DMBComponent.class,
    modules = {MsgModule.class, ActivityModule.class}
)
public interface MsgComponent extends ActivityComponent {
  void inject(MsgFragment msgFragment);
}
