/*
 * Fills a PersonPageActivity's dependencies for Dagger. injectMembers passes the instance to the
 * BaseActivity injector, so inherited fields come first, then sets mPresenter from the
 * PersonInfoPresenter provider. create wraps the constructor, and both collaborators are final.
 */
package com.talvevik.damingbai.ui.module_me;

import com.talvevik.damingbai.presenter.PersonInfoPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPageActivity_MembersInjector implements MembersInjector<PersonPageActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PersonInfoPresenter> mPresenterProvider;

  public PersonPageActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PersonInfoPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PersonPageActivity instance) {
    // A null target throws immediately, so neither the superclass injector nor the provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the BaseActivity injector first leaves the inherited state ready before the
    // presenter field is written.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PersonPageActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PersonInfoPresenter> mPresenterProvider) {
    return new PersonPageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
