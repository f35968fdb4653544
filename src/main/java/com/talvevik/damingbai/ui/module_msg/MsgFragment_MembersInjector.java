/*
 * Fills a MsgFragment's injected fields: injectMembers first lets the BaseFragment injector fill
 * the inherited ones, then sets mPresenter from the provider, and create is the factory that pairs
 * the two injectors.
 */
package com.talvevik.damingbai.ui.module_msg;

import com.talvevik.damingbai.presenter.MsgPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgFragment_MembersInjector implements MembersInjector<MsgFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MsgPresenter> mPresenterProvider;

  public MsgFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MsgPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MsgFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the fragment's own field, so base-class injection has
    // finished by the time mPresenter is set.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so the provider's scope decides whether fragments share
    // one MsgPresenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MsgFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MsgPresenter> mPresenterProvider) {
    return new MsgFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
