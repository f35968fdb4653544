/*
 * Fills a SelectEmployeeFragment's dependencies for Dagger. injectMembers passes the instance to
 * the BaseFragment injector first, so inherited fields are set, then puts the
 * DeptEmployeeListPresenter from the provider into mPresenter. create is a static route to the
 * constructor. The two collaborators are final and reused for every injection.
 */
package com.talvevik.damingbai.ui.module_contact;

import com.talvevik.damingbai.presenter.DeptEmployeeListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEmployeeFragment_MembersInjector implements MembersInjector<SelectEmployeeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DeptEmployeeListPresenter> mPresenterProvider;

  public SelectEmployeeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptEmployeeListPresenter> mPresenterProvider) {
    // These checks apply only with assertions enabled; a null provider would otherwise surface as
    // a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectEmployeeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectEmployeeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DeptEmployeeListPresenter> mPresenterProvider) {
    return new SelectEmployeeFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
