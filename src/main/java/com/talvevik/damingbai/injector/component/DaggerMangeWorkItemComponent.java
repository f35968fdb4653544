/*
 * Wires the dependencies of two work-item fragments, FragmentWorkDisable and FragmentWorkEnable,
 * which share one presenter provider. The repository is fetched from the parent component on
 * demand and handed to the work-item module's two use case factories. ScopedProvider caches each
 * of those use cases per component instance, and the presenter provider combines them. Each
 * fragment's members injector then takes its presenter from that shared provider. Callers get an
 * instance through builder(), supply the parent component and an activity module, and then call
 * inject for each fragment or read the use cases.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.domain.MangeWorkItemUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.MangeWorkItemModule;
import com.talvevik.damingbai.injector.module.MangeWorkItemModule_ProvideLoadAppUseCaseFactory;
import com.talvevik.damingbai.injector.module.MangeWorkItemModule_ProvideMangeWorkItemUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.MangeWorkItemPresenter;
import com.talvevik.damingbai.presenter.MangeWorkItemPresenter_Factory;
import com.talvevik.damingbai.ui.module_work.FragmentWorkDisable;
import com.talvevik.damingbai.ui.module_work.FragmentWorkDisable_MembersInjector;
import com.talvevik.damingbai.ui.module_work.FragmentWorkEnable;
import com.talvevik.damingbai.ui.module_work.FragmentWorkEnable_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMangeWorkItemComponent implements MangeWorkItemComponent {
  private Provider<Repository> repositoryProvider;
  private Provider<MangeWorkItemUseCase> provideMangeWorkItemUseCaseProvider;
  private Provider<LoadAppUseCase> provideLoadAppUseCaseProvider;
  private Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider;
  private MembersInjector<FragmentWorkDisable> fragmentWorkDisableMembersInjector;
  private MembersInjector<FragmentWorkEnable> fragmentWorkEnableMembersInjector;

  /**
   * Only build() calls this, after the required inputs are checked; the assert is evaluated only
   * when Java assertions are on.
   */
  private DaggerMangeWorkItemComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Delegates to the parent component on every get and throws NullPointerException if it returns
    // null, so the failure appears when a use case is first created, not when the component is
    // built.
    this.repositoryProvider = new Factory<Repository>() {
      @Override public Repository get() {
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Must follow the repositoryProvider assignment, since the factory captures that reference and
    // swapping the order would hand it null; both use cases share the same repositoryProvider.
    this.provideMangeWorkItemUseCaseProvider =
        ScopedProvider.create(MangeWorkItemModule_ProvideMangeWorkItemUseCaseFactory.create(builder.mangeWorkItemModule, repositoryProvider));

    this.provideLoadAppUseCaseProvider =
        ScopedProvider.create(MangeWorkItemModule_ProvideLoadAppUseCaseFactory.create(builder.mangeWorkItemModule, repositoryProvider));

    // Both fragment injectors share this one provider, and because it is not scoped here, whether
    // they get the same presenter depends on the presenter factory.
    this.mangeWorkItemPresenterProvider = MangeWorkItemPresenter_Factory.create(provideMangeWorkItemUseCaseProvider, provideLoadAppUseCaseProvider);

    // The raw-typed noOp injector covers the fragment's superclass, which injects nothing; the
    // result is stored so that each inject call reuses it.
    this.fragmentWorkDisableMembersInjector =
        FragmentWorkDisable_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), mangeWorkItemPresenterProvider);

    this.fragmentWorkEnableMembersInjector =
        FragmentWorkEnable_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), mangeWorkItemPresenterProvider);
  }

  @Override
  public void inject(FragmentWorkDisable fragmentWorkDisable) {
    fragmentWorkDisableMembersInjector.injectMembers(fragmentWorkDisable);
  }

  @Override
  public void inject(FragmentWorkEnable fragmentWorkEnable) {
    fragmentWorkEnableMembersInjector.injectMembers(fragmentWorkEnable);
  }

  /**
   * ScopedProvider returns the instance made on the first call for as long as this component
   * lives, so repeated calls give the same use case.
   */
  @Override
  public MangeWorkItemUseCase getMangeWorkItemUseCase() {
    return provideMangeWorkItemUseCaseProvider.get();
  }

  @Override
  public LoadAppUseCase getLoadAppUseCase() {
    return provideLoadAppUseCaseProvider.get();
  }

  public static final class Builder {
    private MangeWorkItemModule mangeWorkItemModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * The work-item module is optional and defaults to a new instance, but activityModule and
     * dMBComponent are mandatory, and leaving either unset throws IllegalStateException naming the
     * missing field.
     */
    public MangeWorkItemComponent build() {
      if (mangeWorkItemModule == null) {
        this.mangeWorkItemModule = new MangeWorkItemModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerMangeWorkItemComponent(this);
    }
    
    /**
     * A null argument fails here with NullPointerException rather than later in build(); each
     * setter returns the builder for chaining.
     */
    public Builder mangeWorkItemModule(MangeWorkItemModule mangeWorkItemModule) {
      if (mangeWorkItemModule == null) {
        throw new NullPointerException("mangeWorkItemModule");
      }
      this.mangeWorkItemModule = mangeWorkItemModule;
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
