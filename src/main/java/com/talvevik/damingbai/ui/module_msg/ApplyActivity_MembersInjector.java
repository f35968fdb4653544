/*
 * Fills an ApplyActivity's dependencies for Dagger. injectMembers runs the BaseActivity injector
 * on the instance first, then stores the provider's ApplyNotifyPresenter in mPresenter. create
 * wraps the constructor, and both collaborators are kept for the injector's lifetime.
 */
package com.talvevik.damingbai.ui.module_msg;

import com.talvevik.damingbai.presenter.ApplyNotifyPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyActivity_MembersInjector implements MembersInjector<ApplyActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApplyNotifyPresenter> mPresenterProvider;

  public ApplyActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApplyNotifyPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled first, so mPresenter is the last field written.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so injecting twice overwrites the field with its next
    // answer.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ApplyActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApplyNotifyPresenter> mPresenterProvider) {
    return new ApplyActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
