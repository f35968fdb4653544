/*
 * Fills a FriendsActivity's dependencies for Dagger. injectMembers runs the BaseActivity injector
 * on the instance first, then sets mPresenter from the FriendsPresenter provider. create and the
 * constructor both take those two collaborators and keep them unchanged.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.FriendsPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendsActivity_MembersInjector implements MembersInjector<FriendsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<FriendsPresenter> mPresenterProvider;

  public FriendsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FriendsPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FriendsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass step comes first, so the BaseActivity part is already populated when
    // mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so injecting twice overwrites the field with the
    // provider's next answer.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FriendsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FriendsPresenter> mPresenterProvider) {
    return new FriendsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
