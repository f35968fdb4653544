/*
 * Fills a MainActivity's injected fields: injectMembers rejects null, lets the BaseActivity
 * injector fill inherited fields, then stores a MainPresenter from its provider in mPresenter;
 * create only wraps the constructor.
 */
package com.talvevik.damingbai.ui;

import com.talvevik.damingbai.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then the subclass field, following the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // One provider call per injection; whether that returns a shared presenter depends on the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
