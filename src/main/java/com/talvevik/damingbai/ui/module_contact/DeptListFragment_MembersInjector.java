/*
 * Fills a DeptListFragment's dependencies for Dagger. injectMembers first passes the same instance
 * to the BaseFragment injector, so inherited fields are filled, and then stores whatever the
 * DeptListPresenter provider returns in mPresenter. create is a static shortcut to the
 * constructor, and the instance keeps both collaborators for its whole life.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.DeptListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeptListFragment_MembersInjector implements MembersInjector<DeptListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DeptListPresenter> mPresenterProvider;

  public DeptListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptListPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeptListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeptListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptListPresenter> mPresenterProvider) {
    return new DeptListFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
