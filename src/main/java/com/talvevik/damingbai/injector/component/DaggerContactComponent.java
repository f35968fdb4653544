/*
 * Implements ContactComponent by wiring two use cases, a presenter and the ContactFragment
 * injector when the component is built. ContactModule makes both use cases from one Repository
 * provider that calls into the parent DMBComponent, and each use case is cached per component
 * instance. The Builder requires ActivityModule and DMBComponent and defaults ContactModule.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.GetUserOrgUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ContactModule;
import com.talvevik.damingbai.injector.module.ContactModule_ProvideGetFetchDataUseCaseFactory;
import com.talvevik.damingbai.injector.module.ContactModule_ProvideGetUserOrgUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.ContactPresenter;
import com.talvevik.damingbai.presenter.ContactPresenter_Factory;
import com.talvevik.damingbai.ui.module_contact.ContactFragment;
import com.talvevik.damingbai.ui.module_contact.ContactFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerContactComponent implements ContactComponent {
  private Provider<Repository> repositoryProvider;
  private Provider<GetUserOrgUseCase> provideGetUserOrgUseCaseProvider;
  private Provider<FetchDataUseCase> provideGetFetchDataUseCaseProvider;
  private Provider<ContactPresenter> contactPresenterProvider;
  private MembersInjector<ContactFragment> contactFragmentMembersInjector;

  private DaggerContactComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Bridges to the parent: every get calls builder.dMBComponent.repository() again and throws
    // NullPointerException if it returns null. It must be assigned first, because both use-case
    // factories below take it.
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
    // Both use-case providers share the same ContactModule and Repository provider. ScopedProvider
    // makes each getter and each presenter see one instance of each use case per component.
    this.provideGetUserOrgUseCaseProvider = ScopedProvider.create(ContactModule_ProvideGetUserOrgUseCaseFactory.create(builder.contactModule,repositoryProvider));
    this.provideGetFetchDataUseCaseProvider = ScopedProvider.create(ContactModule_ProvideGetFetchDataUseCaseFactory.create(builder.contactModule,repositoryProvider));
    // Unlike the other presenter factories in these components, ContactPresenter's factory also
    // receives a members injector, given here as a no-op, alongside the two use-case providers.
    // The raw casts only relax the generic types.
    this.contactPresenterProvider = ContactPresenter_Factory.create((MembersInjector) MembersInjectors.noOp(), (Provider) provideGetUserOrgUseCaseProvider, (Provider) provideGetFetchDataUseCaseProvider);
    // Presenters are not cached here, so each inject call gets a presenter from the factory. The
    // no-op argument adds no injection beyond ContactFragment's own fields.
    this.contactFragmentMembersInjector = ContactFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), (Provider) contactPresenterProvider);
  }

  @Override
  public void inject(ContactFragment contactFragment) {
    contactFragmentMembersInjector.injectMembers(contactFragment);
  }

  @Override
  public GetUserOrgUseCase getUserOrgUseCase() {
    return provideGetUserOrgUseCaseProvider.get();
  }

  @Override
  public FetchDataUseCase getFetchDataUseCase() {
    return provideGetFetchDataUseCaseProvider.get();
  }

  public static final class Builder {
    private ContactModule contactModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {
    }

    /**
     * build() first defaults ContactModule, then throws IllegalStateException if ActivityModule or
     * DMBComponent was never set, checking in that order.
     */
    public ContactComponent build() {
      if (contactModule == null) {
        this.contactModule = new ContactModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerContactComponent(this);
    }

    public Builder contactModule(ContactModule contactModule) {
      if (contactModule == null) {
        throw new NullPointerException("contactModule");
      }
      this.contactModule = contactModule;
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
