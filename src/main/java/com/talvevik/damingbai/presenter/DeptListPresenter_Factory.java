/*
 * Supplies DeptListPresenter instances to Dagger: the factory holds a provider of
 * GetDeptListUseCase, and each get() asks it for a use case and builds a new presenter around it.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.GetDeptListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeptListPresenter_Factory implements Factory<DeptListPresenter> {
  private final Provider<GetDeptListUseCase> useCaseProvider;

  public DeptListPresenter_Factory(Provider<GetDeptListUseCase> useCaseProvider) {
    // The null check runs only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public DeptListPresenter get() {
    return new DeptListPresenter(useCaseProvider.get());
  }

  public static Factory<DeptListPresenter> create(Provider<GetDeptListUseCase> useCaseProvider) {
    return new DeptListPresenter_Factory(useCaseProvider);
  }
}
