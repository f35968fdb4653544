/*
 * Fills UpdatePwdActivity's injected fields. injectMembers runs the BaseActivity injector first so
 * the inherited fields are ready, then assigns updatePwdPresenter from its provider on each call.
 */
package com.talvevik.damingbai.ui.module_me;

import com.talvevik.damingbai.presenter.UpdatePwdPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePwdActivity_MembersInjector implements MembersInjector<UpdatePwdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UpdatePwdPresenter> updatePwdPresenterProvider;

  public UpdatePwdActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UpdatePwdPresenter> updatePwdPresenterProvider) {
    // The asserts check the constructor arguments only when assertions are enabled at runtime.
    // Without them, null providers are accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert updatePwdPresenterProvider != null;
    this.updatePwdPresenterProvider = updatePwdPresenterProvider;
  }

  @Override
  public void injectMembers(UpdatePwdActivity instance) {
    // Passing a null activity throws a NullPointerException with an explicit message, instead of
    // failing inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.updatePwdPresenter = updatePwdPresenterProvider.get();
  }

  public static MembersInjector<UpdatePwdActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UpdatePwdPresenter> updatePwdPresenterProvider) {
    return new UpdatePwdActivity_MembersInjector(supertypeInjector, updatePwdPresenterProvider);
  }
}
