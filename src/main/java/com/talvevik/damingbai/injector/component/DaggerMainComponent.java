/*
 * Assembles the objects MainActivity needs. The builder gathers an activity module, a main module
 * and a parent component, and initialize wires providers so that each binding draws on ones
 * assigned before it. The parent's repository feeds two use case providers, those feed the
 * presenter provider, and the presenter provider feeds the activity's members injector. The
 * Context and both use cases are wrapped in ScopedProvider, so each component instance hands out
 * one cached object per binding, while the presenter provider is left unwrapped. Create the
 * component through builder(), then call inject or the getters.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.MainModule;
import com.talvevik.damingbai.injector.module.MainModule_ProvideGetFetchDataUseCaseFactory;
import com.talvevik.damingbai.injector.module.MainModule_ProvideLoadAppUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.MainPresenter;
import com.talvevik.damingbai.presenter.MainPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<Context> provideContextProvider;
  private Provider<FetchDataUseCase> provideGetFetchDataUseCaseProvider;
  private Provider<Repository> repositoryProvider;
  private Provider<LoadAppUseCase> provideLoadAppUseCaseProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Only Builder.build reaches this, after it has checked the required inputs; the assert runs
   * only when Java assertions are enabled.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first Context the module factory returns, so every later context()
    // call on this component yields that same object.
    this.provideContextProvider =
        ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Asks the parent component for its repository on every get and turns a null result into a
    // NullPointerException, so a missing repository surfaces when a use case is first built, not
    // in build().
    this.repositoryProvider = new Factory<Repository>() {
      @Override public Repository get() {
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // repositoryProvider must be assigned above this line, because the factory captures the
    // provider reference and would otherwise hold null; with scoping, calling
    // getFetchDataUseCase() twice returns the same instance.
    this.provideGetFetchDataUseCaseProvider =
        ScopedProvider.create(MainModule_ProvideGetFetchDataUseCaseFactory.create(builder.mainModule, repositoryProvider));

    this.provideLoadAppUseCaseProvider =
        ScopedProvider.create(MainModule_ProvideLoadAppUseCaseFactory.create(builder.mainModule, repositoryProvider));

    // Not wrapped in ScopedProvider, so any reuse of presenters is left to the presenter factory
    // rather than this component.
    this.mainPresenterProvider = MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), provideGetFetchDataUseCaseProvider, provideLoadAppUseCaseProvider);

    // The noOp injector stands in for the BaseActivity superclass, which has nothing bound in this
    // graph.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), mainPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // Sets no fields, since BaseActivity has no bindings here.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public FetchDataUseCase getFetchDataUseCase() {
    return provideGetFetchDataUseCaseProvider.get();
  }

  @Override
  public LoadAppUseCase getLoadAppUseCase() {
    return provideLoadAppUseCaseProvider.get();
  }

  public static final class Builder {
    private MainModule mainModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * Example: setting only activityModule and dMBComponent gives a component with a fresh
     * MainModule, while leaving dMBComponent unset throws IllegalStateException("dMBComponent must
     * be set").
     */
    public MainComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerMainComponent(this);
    }
    
    /**
     * Each setter rejects null at once with a NullPointerException naming the argument, and
     * returns this so calls can be chained.
     */
    public Builder mainModule(MainModule mainModule) {
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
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
