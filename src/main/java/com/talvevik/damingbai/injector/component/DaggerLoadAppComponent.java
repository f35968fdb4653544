/*
 * Wires the work screen: a builder gathers an activity module, a load-app module and a parent
 * DMBComponent, and initialize() turns them into a provider chain. The parent's repository feeds
 * one cached LoadAppUseCase, which in turn feeds the LoadAppPresenter factory whose output
 * WorkFragment receives through its members injector. getLoadAppUseCase() exposes that same cached
 * use case, and context() the cached Context. A component must be created through builder() and
 * build() before injecting.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.LoadAppModule;
import com.talvevik.damingbai.injector.module.LoadAppModule_ProvideLoadAppUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.LoadAppPresenter;
import com.talvevik.damingbai.presenter.LoadAppPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_work.WorkFragment;
import com.talvevik.damingbai.ui.module_work.WorkFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerLoadAppComponent implements LoadAppComponent {
  /**
   * Unscoped: every get() goes back to the parent component's repository() method.
   */
  private Provider<Repository> repositoryProvider;
  private Provider<Context> provideContextProvider;
  private Provider<LoadAppUseCase> provideLoadAppUseCaseProvider;
  private Provider<LoadAppPresenter> loadAppPresenterProvider;
  private MembersInjector<WorkFragment> workFragmentMembersInjector;

  private DaggerLoadAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Providers are built in dependency order, since each factory takes the previous field's current
   * value; the repository provider has to exist before the use-case factory is created.
   */
  private void initialize(final Builder builder) {  

    // ScopedProvider keeps the first Context it produces, so context() always returns that one.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    this.repositoryProvider = new Factory<Repository>(){
      @Override
      public Repository get() {  
        // Reads dMBComponent from the captured builder at call time, not at initialization.
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // One LoadAppUseCase per component, shared by the presenter factory and getLoadAppUseCase().
    this.provideLoadAppUseCaseProvider = ScopedProvider.create(LoadAppModule_ProvideLoadAppUseCaseFactory.create(builder.loadAppModule, repositoryProvider));

    // Left unscoped, so this component holds no presenter; each injection goes back to the
    // factory.
    this.loadAppPresenterProvider = LoadAppPresenter_Factory.create(provideLoadAppUseCaseProvider);

    // With a no-op supertype injector, only WorkFragment's own members are filled.
    this.workFragmentMembersInjector = WorkFragment_MembersInjector.create(MembersInjectors.noOp(), loadAppPresenterProvider);
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // The no-op injector does nothing with the activity.
    MembersInjectors.noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(WorkFragment workFragment) {  
    workFragmentMembersInjector.injectMembers(workFragment);
  }

  @Override
  public LoadAppUseCase getLoadAppUseCase() {  
    // Repeated calls on one component return the same instance.
    return provideLoadAppUseCaseProvider.get();
  }

  public static final class Builder {
    private LoadAppModule loadAppModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {  
    }

    /**
     * loadAppModule is optional and replaced by a new instance when absent; activityModule and
     * dMBComponent must be set, otherwise IllegalStateException is thrown.
     */
    public LoadAppComponent build() {  
      if (loadAppModule == null) {
      this.loadAppModule = new LoadAppModule();
    }
    if (activityModule == null) {
      throw new IllegalStateException("activityModule must be set");
    }
    if (dMBComponent == null) {
      throw new IllegalStateException("dMBComponent must be set");
    }
      return new DaggerLoadAppComponent(this);
    }

    public Builder loadAppModule(LoadAppModule loadAppModule) {  
      if (loadAppModule == null) {
        throw new NullPointerException("loadAppModule");
      }
      this.loadAppModule = loadAppModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Null is rejected immediately; the repository is later obtained from this component.
     */
    public Builder dMBComponent(DMBComponent dMBComponent) {  
      if (dMBComponent == null) {
        throw new NullPointerException("dMBComponent");
      }
      this.dMBComponent = dMBComponent;
      return this;
    }
  }
}
