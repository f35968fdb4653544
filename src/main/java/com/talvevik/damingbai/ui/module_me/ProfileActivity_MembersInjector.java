/*
 * Fills a ProfileActivity's dependencies for Dagger. injectMembers first hands the instance to the
 * BaseActivity injector, then assigns the UpdatePersonalPresenter from the provider to mPresenter.
 * create is a static route to the constructor. The same two collaborators serve every injection.
 */
package com.talvevik.damingbai.ui.module_me;

import com.talvevik.damingbai.presenter.UpdatePersonalPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UpdatePersonalPresenter> mPresenterProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UpdatePersonalPresenter> mPresenterProvider) {
    // These are checked only when assertions are enabled; otherwise a null is kept and fails on
    // first use in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UpdatePersonalPresenter> mPresenterProvider) {
    return new ProfileActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
