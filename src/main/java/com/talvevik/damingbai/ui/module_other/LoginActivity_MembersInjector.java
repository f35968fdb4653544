/*
 * Fills LoginActivity's injected field by first running the BaseActivity injector so inherited
 * fields are set, then assigning mLoginPresenter from its Provider. Whether that presenter is new
 * or shared depends on the provider.
 */
package com.talvevik.damingbai.ui.module_other;

import com.talvevik.damingbai.presenter.LoginPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    // Asserts run only when assertions are enabled; otherwise a null here surfaces later as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fails fast with a clear message before the supertype injector touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  /**
   * Static factory that builds the injector the same way the constructor does.
   */
  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(supertypeInjector, mLoginPresenterProvider);
  }
}
