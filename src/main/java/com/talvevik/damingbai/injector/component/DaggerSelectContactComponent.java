/*
 * Wires the contact-selection graph. The parent DMBComponent supplies the Repository, and two
 * scoped use cases built from it feed a ContactPresenter injected into SelectOrgFragment. Callers
 * use builder(), set activityModule and dMBComponent, optionally set contactModule, then call
 * build(). initialize then creates every provider once, and inject and getUserOrgUseCase only read
 * them.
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
import com.talvevik.damingbai.ui.module_contact.SelectOrgFragment;
import com.talvevik.damingbai.ui.module_contact.SelectOrgFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSelectContactComponent implements SelectContactComponent {
  private Provider<Repository> repositoryProvider;

  private Provider<GetUserOrgUseCase> provideGetUserOrgUseCaseProvider;

  private Provider<FetchDataUseCase> provideGetFetchDataUseCaseProvider;

  private Provider<ContactPresenter> contactPresenterProvider;

  private MembersInjector<SelectOrgFragment> selectOrgFragmentMembersInjector;

  private DaggerSelectContactComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the repository bridge must be assigned before both use-case factories receive
   * it, and both use cases before the presenter factory. Otherwise they would capture null
   * providers.
   */
  private void initialize(final Builder builder) {

    // Reads builder.dMBComponent on every get() instead of caching the result. It throws
    // NullPointerException when the parent returns null.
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

    // Scoped, so getUserOrgUseCase() and each presenter built here share one GetUserOrgUseCase per
    // component. The fetch-data use case below is shared likewise.
    this.provideGetUserOrgUseCaseProvider =
        ScopedProvider.create(
            ContactModule_ProvideGetUserOrgUseCaseFactory.create(
                builder.contactModule, repositoryProvider));

    this.provideGetFetchDataUseCaseProvider =
        ScopedProvider.create(
            ContactModule_ProvideGetFetchDataUseCaseFactory.create(
                builder.contactModule, repositoryProvider));

    // The presenter's own members injector is a no-op, so it receives only the two use cases given
    // to its factory. This presenter provider is not scoped.
    this.contactPresenterProvider =
        ContactPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideGetUserOrgUseCaseProvider,
            provideGetFetchDataUseCaseProvider);

    // Only the presenter field of SelectOrgFragment is filled; the no-op injector leaves
    // superclass members alone.
    this.selectOrgFragmentMembersInjector =
        SelectOrgFragment_MembersInjector.create(
            MembersInjectors.noOp(), contactPresenterProvider);
  }

  @Override
  public void inject(SelectOrgFragment selectOrgFragment) {
    selectOrgFragmentMembersInjector.injectMembers(selectOrgFragment);
  }

  @Override
  public GetUserOrgUseCase getUserOrgUseCase() {
    return provideGetUserOrgUseCaseProvider.get();
  }

  public static final class Builder {
    private ContactModule contactModule;

    private ActivityModule activityModule;

    private DMBComponent dMBComponent;

    private Builder() {}

    /**
     * ContactModule falls back to a default instance. activityModule and dMBComponent have no
     * default and make build() throw IllegalStateException when unset.
     */
    public SelectContactComponent build() {
      if (contactModule == null) {
        this.contactModule = new ContactModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (dMBComponent == null) {
        throw new IllegalStateException("dMBComponent must be set");
      }
      return new DaggerSelectContactComponent(this);
    }

    /**
     * Null fails here with a NullPointerException named after the parameter, and repeated calls
     * overwrite the earlier value.
     */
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
