/*
 * Wires RegisterActivity to a presenter that combines an auth-code use case and a register use
 * case, and also exposes the activity Context. Both use cases come from the register module's
 * factories, fed by a repository that is fetched from the parent component on demand. Both use
 * cases are cached per component by ScopedProvider. The presenter provider takes them in auth-code
 * then register order, and the activity's members injector draws presenters from it. Create an
 * instance through builder(), then call inject or the use case getters.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.RegisterUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.RegisterModule;
import com.talvevik.damingbai.injector.module.RegisterModule_ProvideAuthCodeUseCaseFactory;
import com.talvevik.damingbai.injector.module.RegisterModule_ProvideRegisterUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.RegisterPresenter;
import com.talvevik.damingbai.presenter.RegisterPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_other.RegisterActivity;
import com.talvevik.damingbai.ui.module_other.RegisterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<Context> provideContextProvider;
  private Provider<RegisterUseCase> provideRegisterUseCaseProvider;
  private Provider<Repository> repositoryProvider;
  private Provider<AuthCodeUseCase> provideAuthCodeUseCaseProvider;
  private Provider<RegisterPresenter> registerPresenterProvider;
  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  /**
   * Only build() calls this, once required inputs are present; the assert is active only when Java
   * assertions are enabled.
   */
  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first Context returned, so context() yields the same object for the
    // life of this component.
    this.provideContextProvider =
        ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Asks the parent component for its repository on every get and throws NullPointerException on
    // null, so the error shows up when a use case is first built, not in build().
    this.repositoryProvider = new Factory<Repository>() {
      @Override public Repository get() {
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Both use case providers capture repositoryProvider, so they must be assigned after it, or
    // they would receive null.
    this.provideAuthCodeUseCaseProvider =
        ScopedProvider.create(RegisterModule_ProvideAuthCodeUseCaseFactory.create(builder.registerModule, repositoryProvider));

    this.provideRegisterUseCaseProvider =
        ScopedProvider.create(RegisterModule_ProvideRegisterUseCaseFactory.create(builder.registerModule, repositoryProvider));

    // Argument order matters: the auth-code provider comes first and the register provider second;
    // the presenter provider itself is not scoped here.
    this.registerPresenterProvider = RegisterPresenter_Factory.create(provideAuthCodeUseCaseProvider, provideRegisterUseCaseProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), registerPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // Sets no fields, because BaseActivity has no bindings in this graph.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Scoped, so this returns the same AuthCodeUseCase every time for one component instance, and
   * the same holds for getRegisterUseCase().
   */
  @Override
  public AuthCodeUseCase getAuthCodeUseCase() {
    return provideAuthCodeUseCaseProvider.get();
  }

  @Override
  public RegisterUseCase getRegisterUseCase() {
    return provideRegisterUseCaseProvider.get();
  }

  public static final class Builder {
    private RegisterModule registerModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * registerModule defaults to a new RegisterModule, while a missing activityModule or
     * dMBComponent throws IllegalStateException, for example "dMBComponent must be set".
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        this.registerModule = new RegisterModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerRegisterComponent(this);
    }
    
    /**
     * Each setter throws NullPointerException naming the argument if it is null, and returns this
     * for chaining.
     */
    public Builder registerModule(RegisterModule registerModule) {
      if (registerModule == null) {
        throw new NullPointerException("registerModule");
      }
      this.registerModule = registerModule;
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
