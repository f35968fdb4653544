/*
 * Fills a SelectDeptFragment's dependencies for Dagger. injectMembers runs the BaseFragment
 * injector on the instance first, then assigns the provider's DeptListPresenter to mPresenter.
 * This is the same presenter type the department list fragment receives. create wraps the
 * constructor.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.DeptListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDeptFragment_MembersInjector implements MembersInjector<SelectDeptFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DeptListPresenter> mPresenterProvider;

  public SelectDeptFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptListPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectDeptFragment instance) {
    // A null instance is rejected here, before either collaborator is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseFragment fields are filled before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectDeptFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptListPresenter> mPresenterProvider) {
    return new SelectDeptFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
