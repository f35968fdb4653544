/*
 * Fills the injectable fields of a FragmentWorkDisable: injectMembers first runs the BaseFragment
 * injector on the same instance, then sets mangeWorkItemPresenter from the provider, and create is
 * a static factory that does the same as the constructor.
 */
package com.talvevik.damingbai.ui.module_work;

import com.talvevik.damingbai.presenter.MangeWorkItemPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentWorkDisable_MembersInjector implements MembersInjector<FragmentWorkDisable> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider;

  public FragmentWorkDisable_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and shows up later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mangeWorkItemPresenterProvider != null;
    this.mangeWorkItemPresenterProvider = mangeWorkItemPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentWorkDisable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.mangeWorkItemPresenter = mangeWorkItemPresenterProvider.get();
  }

  public static MembersInjector<FragmentWorkDisable> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MangeWorkItemPresenter> mangeWorkItemPresenterProvider) {
    return new FragmentWorkDisable_MembersInjector(supertypeInjector, mangeWorkItemPresenterProvider);
  }
}
