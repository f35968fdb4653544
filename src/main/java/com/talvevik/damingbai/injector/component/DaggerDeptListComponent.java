/*
 * Wires the department-list screens: a builder collects an activity module, a department-list
 * module and a parent DMBComponent, and the private constructor turns them into a chain of
 * providers. Data flows from the parent component's repository, through one cached
 * GetDeptListUseCase, into a DeptListPresenter factory whose output both SelectDeptFragment and
 * DeptListFragment receive through their members injectors. Callers must go through builder() and
 * build() before calling any inject method. The Context and the use case are each cached once per
 * component instance.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.GetDeptListUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.DeptListModule;
import com.talvevik.damingbai.injector.module.DeptListModule_ProvideGetDeptListUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.DeptListPresenter;
import com.talvevik.damingbai.presenter.DeptListPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.DeptListFragment;
import com.talvevik.damingbai.ui.module_contact.DeptListFragment_MembersInjector;
import com.talvevik.damingbai.ui.module_contact.SelectDeptFragment;
import com.talvevik.damingbai.ui.module_contact.SelectDeptFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDeptListComponent implements DeptListComponent {
  /**
   * Not cached: each get() asks the parent component again, so it returns whatever that component
   * hands out at that moment.
   */
  private Provider<Repository> repositoryProvider;
  private Provider<Context> provideContextProvider;
  private Provider<GetDeptListUseCase> provideGetDeptListUseCaseProvider;
  private Provider<DeptListPresenter> deptListPresenterProvider;
  private MembersInjector<SelectDeptFragment> selectDeptFragmentMembersInjector;
  private MembersInjector<DeptListFragment> deptListFragmentMembersInjector;

  private DaggerDeptListComponent(Builder builder) {  
    // Checked only when JVM assertions are enabled; build() always passes its own builder, so this
    // cannot fail from that path.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because each provider is passed by value into the next factory:
   * repositoryProvider must be assigned before the use-case factory, and that before the presenter
   * factory and the injectors, or a null field would be handed along.
   */
  private void initialize(final Builder builder) {  

    // ScopedProvider memoizes the first result, so context() returns the same Context for the
    // lifetime of this component.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    this.repositoryProvider = new Factory<Repository>(){
      @Override
      public Repository get() {  
        // The builder is captured, so dMBComponent is read on every call rather than copied once
        // during initialization.
        Repository provided = builder.dMBComponent.repository();
        // A null repository from the parent fails here, at first use, instead of reaching the use
        // case.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Cached per component, so both fragments and getDeptListUseCase() share one use-case
    // instance.
    this.provideGetDeptListUseCaseProvider = ScopedProvider.create(DeptListModule_ProvideGetDeptListUseCaseFactory.create(builder.deptListModule, repositoryProvider));

    // Not wrapped in ScopedProvider, so this component keeps no presenter of its own; each
    // injection asks the factory again.
    this.deptListPresenterProvider = DeptListPresenter_Factory.create(provideGetDeptListUseCaseProvider);

    // noOp() as the supertype injector means no inherited members are injected before the
    // fragment's own ones.
    this.selectDeptFragmentMembersInjector = SelectDeptFragment_MembersInjector.create(MembersInjectors.noOp(), deptListPresenterProvider);

    this.deptListFragmentMembersInjector = DeptListFragment_MembersInjector.create(MembersInjectors.noOp(), deptListPresenterProvider);
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // The no-op injector leaves the activity untouched, so this call has no effect.
    MembersInjectors.noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(SelectDeptFragment selectDeptFragment) {  
    selectDeptFragmentMembersInjector.injectMembers(selectDeptFragment);
  }

  @Override
  public void inject(DeptListFragment deptListFragment) {  
    deptListFragmentMembersInjector.injectMembers(deptListFragment);
  }

  @Override
  public GetDeptListUseCase getDeptListUseCase() {  
    return provideGetDeptListUseCaseProvider.get();
  }

  public static final class Builder {
    private DeptListModule deptListModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {  
    }

    /**
     * deptListModule is optional and defaults to a new instance; activityModule and dMBComponent
     * are required, and a missing one raises IllegalStateException. Each call creates a separate
     * component with its own cached providers.
     */
    public DeptListComponent build() {  
      if (deptListModule == null) {
      this.deptListModule = new DeptListModule();
    }
    if (activityModule == null) {
      throw new IllegalStateException("activityModule must be set");
    }
    if (dMBComponent == null) {
      throw new IllegalStateException("dMBComponent must be set");
    }
      return new DaggerDeptListComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, so build() only reports a module that
     * was never set at all.
     */
    public Builder deptListModule(DeptListModule deptListModule) {  
      if (deptListModule == null) {
        throw new NullPointerException("deptListModule");
      }
      this.deptListModule = deptListModule;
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
