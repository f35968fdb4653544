/*
 * Implements DeptEmployeeListComponent, which serves DeptDetailContactFragment and
 * SelectEmployeeFragment from one provider chain. initialize links the Context from
 * ActivityModule, a Repository read from the parent DMBComponent, GetDeptEmployeeListUseCase, the
 * presenter, and one members injector per fragment. The use case and Context are cached per
 * component instance, so both fragments injected by the same component share one use case;
 * presenters are not cached. The Builder requires ActivityModule and DMBComponent and defaults
 * DeptEmployeeListModule.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.GetDeptEmployeeListUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.DeptEmployeeListModule;
import com.talvevik.damingbai.injector.module.DeptEmployeeListModule_ProvideGetDeptEmployeeListUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.DeptEmployeeListPresenter;
import com.talvevik.damingbai.presenter.DeptEmployeeListPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.DeptDetailContactFragment;
import com.talvevik.damingbai.ui.module_contact.DeptDetailContactFragment_MembersInjector;
import com.talvevik.damingbai.ui.module_contact.SelectEmployeeFragment;
import com.talvevik.damingbai.ui.module_contact.SelectEmployeeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDeptEmployeeListComponent implements DeptEmployeeListComponent {
  private Provider<Context> provideContextProvider;
  private Provider<Repository> repositoryProvider;
  private Provider<GetDeptEmployeeListUseCase> provideGetDeptEmployeeListUseCaseProvider;
  private Provider<DeptEmployeeListPresenter> deptEmployeeListPresenterProvider;
  private MembersInjector<DeptDetailContactFragment> deptDetailContactFragmentMembersInjector;
  private MembersInjector<SelectEmployeeFragment> selectEmployeeFragmentMembersInjector;

  private DaggerDeptEmployeeListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each create call captures the provider reference it
   * is given, so reordering would pass null into a later provider.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    // Calls builder.dMBComponent.repository() on every get, so the builder stays referenced for
    // this component's lifetime. A null repository throws NullPointerException.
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
    // ScopedProvider keeps the first use case it makes, so getDeptEmployeeListUseCase() and the
    // presenters for both fragments receive the same object from one component.
    this.provideGetDeptEmployeeListUseCaseProvider = ScopedProvider.create(DeptEmployeeListModule_ProvideGetDeptEmployeeListUseCaseFactory.create(builder.deptEmployeeListModule,repositoryProvider));
    this.deptEmployeeListPresenterProvider = DeptEmployeeListPresenter_Factory.create(provideGetDeptEmployeeListUseCaseProvider);
    // Both fragment injectors take the same presenter provider. Because it is unscoped, injecting
    // DeptDetailContactFragment and then SelectEmployeeFragment asks the factory twice, while the
    // use case inside comes from the one cached provider.
    this.deptDetailContactFragmentMembersInjector = DeptDetailContactFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), (Provider) deptEmployeeListPresenterProvider);
    this.selectEmployeeFragmentMembersInjector = SelectEmployeeFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), (Provider) deptEmployeeListPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // A no-op: nothing is injected into BaseActivity here.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(DeptDetailContactFragment fragment) {
    deptDetailContactFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectEmployeeFragment fragment) {
    selectEmployeeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public GetDeptEmployeeListUseCase getDeptEmployeeListUseCase() {
    return provideGetDeptEmployeeListUseCaseProvider.get();
  }

  public static final class Builder {
    private DeptEmployeeListModule deptEmployeeListModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * Example: builder().activityModule(m).dMBComponent(c).build() succeeds with a new
     * DeptEmployeeListModule. Omitting either required part throws IllegalStateException, with
     * activityModule checked first.
     */
    public DeptEmployeeListComponent build() {
      if (deptEmployeeListModule == null) {
        this.deptEmployeeListModule = new DeptEmployeeListModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerDeptEmployeeListComponent(this);
    }

    /**
     * Setters throw NullPointerException on null immediately and return the builder for chaining;
     * calling one twice keeps the last value.
     */
    public Builder deptEmployeeListModule(DeptEmployeeListModule deptEmployeeListModule) {
      if (deptEmployeeListModule == null) {
        throw new NullPointerException("deptEmployeeListModule");
      }
      this.deptEmployeeListModule = deptEmployeeListModule;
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
