/*
 * Fills a SelectOrgFragment's dependencies for Dagger. injectMembers first runs the BaseFragment
 * injector on the instance, then assigns the provider's ContactPresenter to mPresenter. create
 * builds the injector from those same two collaborators, which it keeps for its whole life.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.ContactPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOrgFragment_MembersInjector implements MembersInjector<SelectOrgFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ContactPresenter> mPresenterProvider;

  public SelectOrgFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ContactPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectOrgFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters: superclass fields are set first, and then the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every call, not cached by this injector.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectOrgFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ContactPresenter> mPresenterProvider) {
    return new SelectOrgFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
