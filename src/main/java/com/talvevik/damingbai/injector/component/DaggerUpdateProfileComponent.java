/*
 * Wires the profile-editing graph. ActivityModule provides a scoped Context, and the parent
 * DMBComponent provides the Repository. UpdateProfileModule builds a scoped UpdatePersonalUseCase
 * from that repository, and UpdatePersonalPresenter receives the use case before being injected
 * into ProfileActivity. Callers must go through builder(), set activityModule and dMBComponent,
 * optionally set updateProfileModule, then call build(). initialize wires everything once, and
 * later calls only read those providers.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.UpdatePersonalUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.UpdateProfileModule;
import com.talvevik.damingbai.injector.module.UpdateProfileModule_ProvideUpdatePersonalUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.UpdatePersonalPresenter;
import com.talvevik.damingbai.presenter.UpdatePersonalPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.ProfileActivity;
import com.talvevik.damingbai.ui.module_me.ProfileActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerUpdateProfileComponent implements UpdateProfileComponent {
  /**
   * Scoped, so every context() call on this component returns the same Context.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Repository> repositoryProvider;

  private Provider<UpdatePersonalUseCase> provideUpdatePersonalUseCaseProvider;

  private Provider<UpdatePersonalPresenter> updatePersonalPresenterProvider;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  private DaggerUpdateProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependency order is required: the repository bridge before the use-case factory, and the use
   * case before the presenter factory. Reordering would hand null providers to the factories.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ScopedProvider.create(
            ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Asks builder.dMBComponent for the repository on every get(), keeping no copy. A null result
    // throws NullPointerException before reaching the use case.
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

    // Scoped, so getUpdatePersonalUseCase() and the injected presenter share one
    // UpdatePersonalUseCase per component.
    this.provideUpdatePersonalUseCaseProvider =
        ScopedProvider.create(
            UpdateProfileModule_ProvideUpdatePersonalUseCaseFactory.create(
                builder.updateProfileModule, repositoryProvider));

    // Unscoped, so the presenter is not cached by this component between injections.
    this.updatePersonalPresenterProvider =
        UpdatePersonalPresenter_Factory.create(provideUpdatePersonalUseCaseProvider);

    // Only the presenter field is set on ProfileActivity; the no-op BaseActivity injector leaves
    // inherited members untouched.
    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), updatePersonalPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Does nothing to the activity, because the no-op injector fills no fields.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    profileActivityMembersInjector.injectMembers(profileActivity);
  }

  @Override
  public UpdatePersonalUseCase getUpdatePersonalUseCase() {
    return provideUpdatePersonalUseCaseProvider.get();
  }

  public static final class Builder {
    private UpdateProfileModule updateProfileModule;

    private ActivityModule activityModule;

    private DMBComponent dMBComponent;

    private Builder() {}

    /**
     * UpdateProfileModule falls back to a default instance. A missing activityModule or
     * dMBComponent makes build() throw IllegalStateException instead of producing a half-wired
     * component.
     */
    public UpdateProfileComponent build() {
      if (updateProfileModule == null) {
        this.updateProfileModule = new UpdateProfileModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerUpdateProfileComponent(this);
    }

    /**
     * Null throws NullPointerException named after the parameter, and a repeated call overwrites
     * the earlier module; the builder is returned for chaining.
     */
    public Builder updateProfileModule(UpdateProfileModule updateProfileModule) {
      if (updateProfileModule == null) {
        throw new NullPointerException("updateProfileModule");
      }
      this.updateProfileModule = updateProfileModule;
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
