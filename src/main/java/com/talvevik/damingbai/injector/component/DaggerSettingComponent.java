/*
 * Builds the settings-screen graph: a scoped Context from ActivityModule and a SettingActivity
 * injector whose presenter comes from a factory with no dependencies. Callers go through
 * builder(), set activityModule and dMBComponent, optionally set settingModule, then call build().
 * initialize runs once, and the remaining methods only read its results.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.SettingModule;
import com.talvevik.damingbai.presenter.SettingPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.SettingActivity;
import com.talvevik.damingbai.ui.module_me.SettingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSettingComponent implements SettingComponent {
  /**
   * Scoped, so context() returns the same Context for the whole life of this component.
   */
  private Provider<Context> provideContextProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ScopedProvider.create(
            ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // SettingPresenter_Factory.create() takes no providers, so the presenter injected into
    // SettingActivity uses none of this component's bindings. The no-op BaseActivity injector
    // leaves inherited fields as they are.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            SettingPresenter_Factory.create());
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Sets nothing on the activity, because the no-op injector has no members to fill.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private ActivityModule activityModule;

    private DMBComponent dMBComponent;

    private Builder() {}

    /**
     * A missing SettingModule is replaced by a default instance. A missing activityModule or
     * dMBComponent makes build() throw IllegalStateException.
     */
    public SettingComponent build() {
      if (settingModule == null) {
        this.settingModule = new SettingModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerSettingComponent(this);
    }

    /**
     * Null arguments throw NullPointerException instead of being stored; each setter returns the
     * builder so calls can be chained.
     */
    public Builder settingModule(SettingModule settingModule) {
      if (settingModule == null) {
        throw new NullPointerException("settingModule");
      }
      this.settingModule = settingModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder dMBComponent(DMBComponent dMBComponent) {
      if (dMBComponent == null) {
        throw new NullPointerException("dMBComponent");
      }
      this.dMBComponent = dMBComponent;
      return this;
    }
  }
}
