/*
 * Implements ApplyNotifyComponent by building its provider chain once, in initialize. The Builder
 * needs an ActivityModule and a DMBComponent, and creates an ApplyNotifyModule when none is given.
 * initialize then links the Context, the reply use case, the presenter and the ApplyActivity
 * members injector. Context and the use case are cached per component instance; presenters are
 * not.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.ReplyRequestUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.ApplyNotifyModule;
import com.talvevik.damingbai.injector.module.ApplyNotifyModule_ProvideGetReplyUseCaseFactory;
import com.talvevik.damingbai.presenter.ApplyNotifyPresenter;
import com.talvevik.damingbai.presenter.ApplyNotifyPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_msg.ApplyActivity;
import com.talvevik.damingbai.ui.module_msg.ApplyActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplyNotifyComponent implements ApplyNotifyComponent {
  private Provider<Context> provideContextProvider;
  private Provider<ReplyRequestUseCase> provideGetReplyUseCaseProvider;
  private Provider<ApplyNotifyPresenter> applyNotifyPresenterProvider;
  private MembersInjector<ApplyActivity> applyActivityMembersInjector;

  private DaggerApplyNotifyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    // The reply use case is built from ApplyNotifyModule alone, with no Repository input.
    // ScopedProvider caches it, so getReplyUseCase() and every presenter share one instance per
    // component.
    this.provideGetReplyUseCaseProvider = ScopedProvider.create(ApplyNotifyModule_ProvideGetReplyUseCaseFactory.create(builder.applyNotifyModule));
    // Unscoped, so this class caches no presenter: each injected ApplyActivity gets whatever the
    // factory yields on that call, built on the shared use case above.
    this.applyNotifyPresenterProvider = ApplyNotifyPresenter_Factory.create(provideGetReplyUseCaseProvider);
    // Assigned last because it takes the presenter provider. The no-op first argument adds nothing
    // beyond ApplyActivity's own injected members.
    this.applyActivityMembersInjector = ApplyActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), (Provider) applyNotifyPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // A no-op: this component fills no BaseActivity members.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ApplyActivity activity) {
    applyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public ReplyRequestUseCase getReplyUseCase() {
    return provideGetReplyUseCaseProvider.get();
  }

  public static final class Builder {
    private ApplyNotifyModule applyNotifyModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * A missing ApplyNotifyModule is defaulted before the required checks. So
     * builder().activityModule(m).build() still fails on the missing dMBComponent, with
     * IllegalStateException.
     */
    public ApplyNotifyComponent build() {
      if (applyNotifyModule == null) {
        this.applyNotifyModule = new ApplyNotifyModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerApplyNotifyComponent(this);
    }

    public Builder applyNotifyModule(ApplyNotifyModule applyNotifyModule) {
      if (applyNotifyModule == null) {
        throw new NullPointerException("applyNotifyModule");
      }
      this.applyNotifyModule = applyNotifyModule;
      return this;
    }

    /**
     * Null is rejected at once here, not at build time; the builder is returned for chaining.
     */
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
