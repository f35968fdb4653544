/*
 * Builds the graph for MsgFragment and exposes the activity Context. The builder collects a
 * message module, an activity module and a parent component. initialize wraps the activity
 * module's context factory in ScopedProvider and creates the fragment injector with a presenter
 * factory that takes no bindings from this component. Obtain an instance through builder(), then
 * call inject or context().
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.MsgModule;
import com.talvevik.damingbai.presenter.MsgPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_msg.MsgFragment;
import com.talvevik.damingbai.ui.module_msg.MsgFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMsgComponent implements MsgComponent {
  private Provider<Context> provideContextProvider;
  private MembersInjector<MsgFragment> msgFragmentMembersInjector;

  /**
   * Reached only from build(); the assert has effect only when Java assertions are enabled.
   */
  private DaggerMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Caches the first Context produced, so repeated context() calls return one object per
    // component.
    this.provideContextProvider =
        ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // MsgPresenter_Factory.create() receives no providers, so the presenter depends on nothing in
    // this graph; the raw noOp injector covers the fragment's superclass.
    this.msgFragmentMembersInjector =
        MsgFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), MsgPresenter_Factory.create());
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // Injects nothing, because BaseActivity has no bindings here.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(MsgFragment fragment) {
    msgFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MsgModule msgModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * msgModule falls back to a new MsgModule, while activityModule and dMBComponent must be set
     * or build throws IllegalStateException naming the missing one.
     */
    public MsgComponent build() {
      if (msgModule == null) {
        this.msgModule = new MsgModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerMsgComponent(this);
    }
    
    /**
     * Every setter throws NullPointerException on null and returns this for chaining.
     */
    public Builder msgModule(MsgModule msgModule) {
      if (msgModule == null) {
        throw new NullPointerException("msgModule");
      }
      this.msgModule = msgModule;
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
