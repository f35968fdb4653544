/*
 * Wires the login screen: a builder collects a login module, an activity module and a parent
 * DMBComponent, and initialize() chains them into providers. The parent's repository supplies one
 * cached LoginUseCase, which feeds the LoginPresenter factory used to inject LoginActivity and is
 * also returned by getLoginUseCase(). Unlike the sibling components, build() has no default for
 * the screen's own module, so all three inputs must be set first. Each built component keeps its
 * own cached Context and use case.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.LoginUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.LoginModule;
import com.talvevik.damingbai.injector.module.LoginModule_ProvideGetLoginUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.LoginPresenter;
import com.talvevik.damingbai.presenter.LoginPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Repository> repositoryProvider;
  private Provider<Context> provideContextProvider;
  /**
   * Memoized through ScopedProvider, so every consumer in this component sees one LoginUseCase.
   */
  private Provider<LoginUseCase> provideGetLoginUseCaseProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order is significant because the presenter and injector factories take earlier provider fields
   * by value; assigning them before their inputs would pass null.
   */
  private void initialize(final Builder builder) {  

    // Cached, so context() yields one Context per component.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Not cached: each get() calls the parent's repository() and rejects a null result with
    // NullPointerException.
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

    // Needs both the login module and repositoryProvider already in place; both are set earlier in
    // this method or by build().
    this.provideGetLoginUseCaseProvider = ScopedProvider.create(LoginModule_ProvideGetLoginUseCaseFactory.create(builder.loginModule, repositoryProvider));

    // Unscoped, so this component keeps no presenter and each injection goes to the factory.
    this.loginPresenterProvider = LoginPresenter_Factory.create(provideGetLoginUseCaseProvider);

    // The no-op supertype injector limits injection to LoginActivity's own members.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // Injects nothing into the activity.
    MembersInjectors.noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {  
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public LoginUseCase getLoginUseCase() {  
    // Returns the single cached use case for this component.
    return provideGetLoginUseCaseProvider.get();
  }

  public static final class Builder {
    private LoginModule loginModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {  
    }

    /**
     * All three inputs are mandatory here, including loginModule, which gets no default instance;
     * any missing one raises IllegalStateException.
     */
    public LoginComponent build() {  
      if (loginModule == null) {
      throw new IllegalStateException("loginModule must be set");
    }
    if (activityModule == null) {
      throw new IllegalStateException("activityModule must be set");
    }
    if (dMBComponent == null) {
      throw new IllegalStateException("dMBComponent must be set");
    }
      return new DaggerLoginComponent(this);
    }

    /**
     * Must be called before build(); passing null fails at once with NullPointerException.
     */
    public Builder loginModule(LoginModule loginModule) {  
      if (loginModule == null) {
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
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
