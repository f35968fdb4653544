/*
 * Assembles the splash-screen graph. ActivityModule yields a scoped Context, and the parent
 * DMBComponent yields the Repository, which SplashModule turns into a scoped SplashUseCase.
 * SplashPresenter receives both the Context and the use case and is injected into SplashActivity.
 * builder(), the activityModule and dMBComponent setters, and build() must come before any use;
 * inject and the accessors only read providers that initialize set once.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.SplashUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.SplashModule;
import com.talvevik.damingbai.injector.module.SplashModule_ProvideGetSplashUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.SplashPresenter;
import com.talvevik.damingbai.presenter.SplashPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_other.SplashActivity;
import com.talvevik.damingbai.ui.module_other.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Scoped, so context() and every presenter built here see one shared Context per component.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Repository> repositoryProvider;

  private Provider<SplashUseCase> provideGetSplashUseCaseProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context and repository providers are assigned first, because the use-case factory needs
   * the repository provider and the presenter factory needs both the context and use-case
   * providers. A reversed order would pass null providers.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ScopedProvider.create(
            ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Delegates to the parent component on every get(), without caching. It throws
    // NullPointerException if the parent returns null.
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

    // Scoped, so getSplashUseCase() returns the same SplashUseCase that presenters from this
    // component receive.
    this.provideGetSplashUseCaseProvider =
        ScopedProvider.create(
            SplashModule_ProvideGetSplashUseCaseFactory.create(
                builder.splashModule, repositoryProvider));

    // The presenter provider itself is not scoped, so this component does not keep the presenter
    // between injections.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(provideContextProvider, provideGetSplashUseCaseProvider);

    // The no-op BaseActivity injector sets no inherited fields; only the presenter field of
    // SplashActivity is filled.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            MembersInjectors.noOp(), splashPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Leaves the activity unchanged, since the no-op injector fills no members.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public SplashUseCase getSplashUseCase() {
    return provideGetSplashUseCaseProvider.get();
  }

  public static final class Builder {
    private SplashModule splashModule;

    private ActivityModule activityModule;

    private DMBComponent dMBComponent;

    private Builder() {}

    /**
     * SplashModule defaults to a new instance, while activityModule and dMBComponent must be set
     * or build() throws IllegalStateException.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Null is rejected with a NullPointerException named after the argument, and a second call
     * replaces the first module.
     */
    public Builder splashModule(SplashModule splashModule) {
      if (splashModule == null) {
        throw new NullPointerException("splashModule");
      }
      this.splashModule = splashModule;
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
