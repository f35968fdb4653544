/*
 * Fills SettingActivity's injected fields. injectMembers first runs the BaseActivity injector so
 * the inherited fields are set, then takes a SettingPresenter from its provider for
 * mSettingPresenter.
 */
package com.talvevik.damingbai.ui.module_me;

import com.talvevik.damingbai.presenter.SettingPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SettingPresenter> mSettingPresenterProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SettingPresenter> mSettingPresenterProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored here
    // and only fails later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSettingPresenterProvider != null;
    this.mSettingPresenterProvider = mSettingPresenterProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null activity is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mSettingPresenter = mSettingPresenterProvider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SettingPresenter> mSettingPresenterProvider) {
    return new SettingActivity_MembersInjector(supertypeInjector, mSettingPresenterProvider);
  }
}
