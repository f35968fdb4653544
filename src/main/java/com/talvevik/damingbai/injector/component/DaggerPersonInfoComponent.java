/*
 * Gives PersonPageActivity a presenter built from a person-details use case, and also exposes the
 * activity Context. The repository is pulled from the parent component each time its provider is
 * asked and fed to the person-info module's use case factory. ScopedProvider caches that use case
 * per component. The presenter provider wraps the use case provider, and the activity injector
 * draws from the presenter provider. Build through builder() with an activity module and a parent
 * component, then call inject or the getters.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.GetPersonDetailsUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.PersonInfoModule;
import com.talvevik.damingbai.injector.module.PersonInfoModule_ProvideGetPersonDetailsUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.PersonInfoPresenter;
import com.talvevik.damingbai.presenter.PersonInfoPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerPersonInfoComponent implements PersonInfoComponent {
  private Provider<Context> provideContextProvider;
  private Provider<GetPersonDetailsUseCase> provideGetPersonDetailsUseCaseProvider;
  private Provider<Repository> repositoryProvider;
  private Provider<PersonInfoPresenter> personInfoPresenterProvider;
  private MembersInjector<PersonPageActivity> personPageActivityMembersInjector;

  /**
   * Only build() calls this, after validation; the assert is checked only with Java assertions
   * enabled.
   */
  private DaggerPersonInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The first Context created is kept and returned by every later context() call on this
    // component.
    this.provideContextProvider =
        ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // Goes to the parent component on every get and rejects null with NullPointerException, so a
    // missing repository is noticed only when the use case is first created.
    this.repositoryProvider = new Factory<Repository>() {
      @Override public Repository get() {
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Although its field is declared earlier, this provider must be assigned after
    // repositoryProvider, since it captures that reference; scoping makes
    // getPersonDetailsUseCase() return one instance per component.
    this.provideGetPersonDetailsUseCaseProvider =
        ScopedProvider.create(PersonInfoModule_ProvideGetPersonDetailsUseCaseFactory.create(builder.personInfoModule, repositoryProvider));

    // Left unscoped here, so any reuse of presenters depends on the presenter factory.
    this.personInfoPresenterProvider = PersonInfoPresenter_Factory.create(provideGetPersonDetailsUseCaseProvider);

    this.personPageActivityMembersInjector =
        PersonPageActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), personInfoPresenterProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // The noOp injector sets no fields, since BaseActivity has nothing bound in this graph.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PersonPageActivity activity) {
    personPageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public GetPersonDetailsUseCase getPersonDetailsUseCase() {
    return provideGetPersonDetailsUseCaseProvider.get();
  }

  public static final class Builder {
    private PersonInfoModule personInfoModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * Example: with activityModule and dMBComponent set and no personInfoModule, a new
     * PersonInfoModule is used; without activityModule, build throws
     * IllegalStateException("activityModule must be set").
     */
    public PersonInfoComponent build() {
      if (personInfoModule == null) {
        this.personInfoModule = new PersonInfoModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerPersonInfoComponent(this);
    }
    
    /**
     * Setters fail fast with NullPointerException on null and return the builder for chaining.
     */
    public Builder personInfoModule(PersonInfoModule personInfoModule) {
      if (personInfoModule == null) {
        throw new NullPointerException("personInfoModule");
      }
      this.personInfoModule = personInfoModule;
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
