/*
 * Fills the injected members of a SplashActivity. It first does everything the BaseActivity
 * injector handles, then sets the presenter field from its provider. The constructor asserts that
 * both dependencies are non-null, which is checked only when assertions are enabled. Each
 * injectMembers call asks the provider again, so whether instances share one presenter depends on
 * that provider.
 */
package com.talvevik.damingbai.ui.module_other;

import com.talvevik.damingbai.presenter.SplashPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SplashPresenter> mSplashPresenterProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SplashPresenter> mSplashPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSplashPresenterProvider != null;
    this.mSplashPresenterProvider = mSplashPresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected with a NullPointerException before any injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so the base-class fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SplashPresenter> mSplashPresenterProvider) {
    return new SplashActivity_MembersInjector(supertypeInjector, mSplashPresenterProvider);
  }
}
