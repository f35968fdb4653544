/*
 * Assembles the password-retrieval graph. ActivityModule supplies a Context, and the parent
 * DMBComponent supplies the Repository. The repository feeds two use cases, which feed a
 * RetrievePassPresenter that is injected into RetrievePwdActivity. Callers use builder(), set
 * activityModule and dMBComponent, optionally set retrievePwdModule, and call build(). build()
 * runs initialize once; after that, inject and the accessors only read the finished providers.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.ResetPwdUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.RetrievePwdModule;
import com.talvevik.damingbai.injector.module.RetrievePwdModule_ProvideGetResetPwdUseCaseFactory;
import com.talvevik.damingbai.injector.module.RetrievePwdModule_ProvideGetRetrievePwdUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.RetrievePassPresenter;
import com.talvevik.damingbai.presenter.RetrievePassPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_other.RetrievePwdActivity;
import com.talvevik.damingbai.ui.module_other.RetrievePwdActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRetrievePwdComponent implements RetrievePwdComponent {
  /**
   * Wrapped in ScopedProvider, so the first Context obtained is kept and returned by every later
   * context() call on this component.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Not cached: each get() asks the parent component for its repository again.
   */
  private Provider<Repository> repositoryProvider;

  private Provider<AuthCodeUseCase> provideGetRetrievePwdUseCaseProvider;

  private Provider<ResetPwdUseCase> provideGetResetPwdUseCaseProvider;

  private Provider<RetrievePassPresenter> retrievePassPresenterProvider;

  private MembersInjector<RetrievePwdActivity> retrievePwdActivityMembersInjector;

  private DaggerRetrievePwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. The repository bridge must exist before the
   * use-case factories receive it, and both use cases must exist before the presenter factory.
   * Otherwise a null provider would be captured and fail only on the first get().
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ScopedProvider.create(
            ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Bridges to the parent component through the captured builder. It reads builder.dMBComponent
    // on every get() and throws NullPointerException rather than handing a null repository to the
    // use cases.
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

    // Scoped, so the presenter and getRetrievePwdUseCase() share one AuthCodeUseCase per
    // component. The ResetPwdUseCase below is shared the same way.
    this.provideGetRetrievePwdUseCaseProvider =
        ScopedProvider.create(
            RetrievePwdModule_ProvideGetRetrievePwdUseCaseFactory.create(
                builder.retrievePwdModule, repositoryProvider));

    this.provideGetResetPwdUseCaseProvider =
        ScopedProvider.create(
            RetrievePwdModule_ProvideGetResetPwdUseCaseFactory.create(
                builder.retrievePwdModule, repositoryProvider));

    // Not scoped here, so this component does not cache the presenter between injections.
    this.retrievePassPresenterProvider =
        RetrievePassPresenter_Factory.create(
            provideGetRetrievePwdUseCaseProvider, provideGetResetPwdUseCaseProvider);

    // The no-op BaseActivity injector leaves inherited fields untouched. Only the presenter field
    // is filled from retrievePassPresenterProvider.
    this.retrievePwdActivityMembersInjector =
        RetrievePwdActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), retrievePassPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Changes nothing on the activity, since the no-op injector sets no members.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(RetrievePwdActivity retrievePwdActivity) {
    retrievePwdActivityMembersInjector.injectMembers(retrievePwdActivity);
  }

  @Override
  public AuthCodeUseCase getRetrievePwdUseCase() {
    return provideGetRetrievePwdUseCaseProvider.get();
  }

  public static final class Builder {
    private RetrievePwdModule retrievePwdModule;

    private ActivityModule activityModule;

    private DMBComponent dMBComponent;

    private Builder() {}

    /**
     * A missing RetrievePwdModule gets a default instance. A missing activityModule or
     * dMBComponent has no default and makes build() throw IllegalStateException.
     */
    public RetrievePwdComponent build() {
      if (retrievePwdModule == null) {
        this.retrievePwdModule = new RetrievePwdModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerRetrievePwdComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException named after the argument. A repeated call
     * replaces the earlier module.
     */
    public Builder retrievePwdModule(RetrievePwdModule retrievePwdModule) {
      if (retrievePwdModule == null) {
        throw new NullPointerException("retrievePwdModule");
      }
      this.retrievePwdModule = retrievePwdModule;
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
