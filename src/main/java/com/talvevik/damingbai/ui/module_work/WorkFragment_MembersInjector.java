/*
 * Fills a WorkFragment's injected fields. injectMembers rejects null, then runs the BaseFragment
 * injector first so inherited fields are set, and then stores a presenter taken from the provider.
 * create is a static shortcut for the constructor; both of its arguments must be non-null.
 */
package com.talvevik.damingbai.ui.module_work;

import com.talvevik.damingbai.presenter.LoadAppPresenter;
import com.talvevik.damingbai.ui.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkFragment_MembersInjector implements MembersInjector<WorkFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<LoadAppPresenter> loadAppPresenterProvider;

  public WorkFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<LoadAppPresenter> loadAppPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loadAppPresenterProvider != null;
    this.loadAppPresenterProvider = loadAppPresenterProvider;
  }

  @Override
  public void injectMembers(WorkFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get on every injection; whether each fragment receives the same presenter depends on
    // the provider's scope.
    instance.loadAppPresenter = loadAppPresenterProvider.get();
  }

  public static MembersInjector<WorkFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<LoadAppPresenter> loadAppPresenterProvider) {  
    return new WorkFragment_MembersInjector(supertypeInjector, loadAppPresenterProvider);
  }
}
