/*
 * Builds and holds the object graph for the password-update screen. The nested Builder gathers an
 * ActivityModule, the parent DMBComponent and an optional UpdatePwdModule. initialize then chains
 * providers so each one feeds the next: the Repository taken from the parent feeds the use case,
 * the use case feeds the presenter, and the presenter provider feeds the injector that fills an
 * UpdatePwdActivity. The Context and the use case are cached for the life of one component
 * instance, so repeated calls to context() or getUpdatePwdUseCase() return the same object.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.UpdatePwdUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.UpdatePwdModule;
import com.talvevik.damingbai.injector.module.UpdatePwdModule_ProvideUpdatePwdUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.UpdatePwdPresenter;
import com.talvevik.damingbai.presenter.UpdatePwdPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.UpdatePwdActivity;
import com.talvevik.damingbai.ui.module_me.UpdatePwdActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUpdatePwdComponent implements UpdatePwdComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Repository> repositoryProvider;

  private Provider<UpdatePwdUseCase> provideUpdatePwdUseCaseProvider;

  private Provider<UpdatePwdPresenter> updatePwdPresenterProvider;

  private MembersInjector<UpdatePwdActivity> updatePwdActivityMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked the required parts; the
   * assert itself runs only when assertions are enabled.
   */
  private DaggerUpdatePwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must stay in this order, because each provider is built from fields set by the
   * lines above it, and a field read before it is set would still be null.
   */
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first Context the module factory returns, so context() gives the
    // same instance on every call.
    this.provideContextProvider =
        ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Not cached: every get() asks the parent component again, and a null answer fails here rather
    // than later inside the use case.
    this.repositoryProvider =
        new Factory<Repository>() {
          @Override
          public Repository get() {
            Repository provided = builder.dMBComponent.repository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Wrapped in ScopedProvider, so every consumer of this provider, including the presenter
    // factory and getUpdatePwdUseCase(), receives the same use case for this component.
    this.provideUpdatePwdUseCaseProvider =
        ScopedProvider.create(
            UpdatePwdModule_ProvideUpdatePwdUseCaseFactory.create(
                builder.updatePwdModule, repositoryProvider));

    // Left without ScopedProvider, so nothing here caches presenters.
    this.updatePwdPresenterProvider =
        UpdatePwdPresenter_Factory.create(provideUpdatePwdUseCaseProvider);

    // The supertype injector is a no-op, so only what UpdatePwdActivity_MembersInjector sets,
    // drawing on the presenter provider, gets filled in.
    this.updatePwdActivityMembersInjector =
        UpdatePwdActivity_MembersInjector
            .create((MembersInjector) MembersInjectors.noOp(), updatePwdPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Sets nothing on the given activity.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(UpdatePwdActivity updatePwdActivity) {
    updatePwdActivityMembersInjector.injectMembers(updatePwdActivity);
  }

  @Override
  public UpdatePwdUseCase getUpdatePwdUseCase() {
    return provideUpdatePwdUseCaseProvider.get();
  }

  public static final class Builder {
    private UpdatePwdModule updatePwdModule;

    private ActivityModule activityModule;

    private DMBComponent dMBComponent;

    private Builder() {}

    /**
     * A missing UpdatePwdModule falls back to a new default instance, while a missing
     * activityModule or dMBComponent stops the build with IllegalStateException.
     */
    public UpdatePwdComponent build() {
      if (updatePwdModule == null) {
        this.updatePwdModule = new UpdatePwdModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerUpdatePwdComponent(this);
    }

    /**
     * Rejects null at once; calling a setter again replaces the earlier value.
     */
    public Builder updatePwdModule(UpdatePwdModule updatePwdModule) {
      if (updatePwdModule == null) {
        throw new NullPointerException("updatePwdModule");
      }
      this.updatePwdModule = updatePwdModule;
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
