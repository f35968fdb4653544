/*
 * Implements AccountComponent by wiring its providers once, when the component is built. The
 * Builder collects an ActivityModule, the parent DMBComponent and an optional AccountModule; the
 * private constructor then runs initialize, which chains the Context, Repository, use case and
 * presenter, and finally the AccountActivity members injector. Repository is fetched from the
 * parent on each request, while Context and the use case are cached for as long as this component
 * object lives.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.GetAccountListUseCase;
import com.talvevik.damingbai.injector.module.AccountModule;
import com.talvevik.damingbai.injector.module.AccountModule_ProvideGetAccountUseCaseFactory;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.AccountPresenter;
import com.talvevik.damingbai.presenter.AccountPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.AccountActivity;
import com.talvevik.damingbai.ui.module_me.AccountActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {
  private Provider<Context> provideContextProvider;
  private Provider<Repository> repositoryProvider;
  private Provider<GetAccountListUseCase> provideGetAccountUseCaseProvider;
  private Provider<AccountPresenter> accountPresenterProvider;
  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private DaggerAccountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call captures the provider field assigned above it, so
   * moving a line earlier would hand it a still-null provider.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    // Adapts the parent's repository() into a Provider. builder.dMBComponent is read on every get,
    // and a null result throws NullPointerException instead of reaching the use case.
    this.repositoryProvider = new Factory<Repository>(){
      @Override
      public Repository get() {
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // ScopedProvider keeps the first use case it builds, so getAccountListUseCase() and every
    // presenter made here share one GetAccountListUseCase per component.
    this.provideGetAccountUseCaseProvider = ScopedProvider.create(AccountModule_ProvideGetAccountUseCaseFactory.create(builder.accountModule,repositoryProvider));
    // Not wrapped in ScopedProvider, so this class caches no presenter; each injection asks the
    // factory again.
    this.accountPresenterProvider = AccountPresenter_Factory.create(provideGetAccountUseCaseProvider);
    // The no-op first argument adds nothing beyond what AccountActivity_MembersInjector sets
    // itself. The raw casts only relax the generic types.
    this.accountActivityMembersInjector = AccountActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), (Provider) accountPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(AccountActivity activity) {
    accountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public GetAccountListUseCase getAccountListUseCase() {
    return provideGetAccountUseCaseProvider.get();
  }

  public static final class Builder {
    private AccountModule accountModule;
    private DMBComponent dMBComponent;
    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * Checks run in order: a missing ActivityModule throws IllegalStateException first, a missing
     * AccountModule is replaced by a new default, and then a missing DMBComponent throws.
     */
    public AccountComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerAccountComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {
      if (accountModule == null) {
        throw new NullPointerException("accountModule");
      }
      this.accountModule = accountModule;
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
