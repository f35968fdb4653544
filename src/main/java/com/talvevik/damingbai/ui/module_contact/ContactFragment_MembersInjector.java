/*
 * Fills a ContactFragment's injected fields: injectMembers rejects null, runs the BaseFragment
 * injector for inherited fields, then sets mPresenter from the ContactPresenter provider; create
 * only wraps the constructor.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.ContactPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ContactPresenter> mPresenterProvider;

  public ContactFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ContactPresenter> mPresenterProvider) {
    // Enforced only with assertions on; a null stored here fails on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    if (instance == null) {
      // Null instances fail here, before either injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned directly, so mPresenter cannot be private in ContactFragment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ContactFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ContactPresenter> mPresenterProvider) {
    return new ContactFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
