/*
 * Injects a FragmentWorkEnable: injectMembers rejects null, applies the BaseFragment injector to
 * the instance, then assigns mangeWorkItemPresenter from its provider, which
 * FragmentWorkEnable.initPresenter needs to be set.
 */
package com.talvevik.damingbai.ui.module_work;

import com.talvevik.damingbai.presenter.MangeWorkItemPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentWorkEnable_MembersInjector implements MembersInjector<FragmentWorkEnable> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider;

  public FragmentWorkEnable_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider) {
    // Active only when assertions are enabled; with them off, a null injector or provider is kept
    // and fails with a NullPointerException at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mangeWorkItemPresenterProvider != null;
    this.mangeWorkItemPresenterProvider = mangeWorkItemPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentWorkEnable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called once for each injectMembers call; whether that gives a shared presenter
    // depends on the provider.
    instance.mangeWorkItemPresenter = mangeWorkItemPresenterProvider.get();
  }

  public static MembersInjector<FragmentWorkEnable> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider) {
    return new FragmentWorkEnable_MembersInjector(supertypeInjector, mangeWorkItemPresenterProvider);
  }
}
