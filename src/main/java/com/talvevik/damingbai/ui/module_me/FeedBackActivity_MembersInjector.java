/*
 * Fills a FeedBackActivity's dependencies for Dagger. injectMembers runs the BaseActivity injector
 * on the instance first, then stores the provider's FeedbackPresenter in mPresenter. create is a
 * static shortcut to the constructor, whose arguments stay fixed for the injector's lifetime.
 */
package com.talvevik.damingbai.ui.module_me;

import com.talvevik.damingbai.presenter.FeedbackPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedBackActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FeedbackPresenter> mPresenterProvider) {
    // The asserts take effect only when assertions are enabled; a null value otherwise slips
    // through until injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FeedBackActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedBackActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
