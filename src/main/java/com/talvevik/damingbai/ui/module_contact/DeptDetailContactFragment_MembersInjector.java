/*
 * Fills a DeptDetailContactFragment's injected fields: injectMembers rejects null, runs the
 * BaseFragment injector, then sets mPresenter to a DeptEmployeeListPresenter from its provider;
 * create only wraps the constructor.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.DeptEmployeeListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeptDetailContactFragment_MembersInjector implements MembersInjector<DeptDetailContactFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DeptEmployeeListPresenter> mPresenterProvider;

  public DeptDetailContactFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptEmployeeListPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null slips through until
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeptDetailContactFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A direct field write, so mPresenter must not be private; it is set again on every
    // injectMembers call with another provider result.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeptDetailContactFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptEmployeeListPresenter> mPresenterProvider) {
    return new DeptDetailContactFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
