/*
 * Supplies a GetDeptListUseCase by passing the Repository from its provider to
 * DeptListModule.provideGetDeptListUseCase. Each call to get() repeats both the lookup and the
 * module call, and a null result ends in a NullPointerException.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetDeptListUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeptListModule_ProvideGetDeptListUseCaseFactory implements Factory<GetDeptListUseCase> {
  private final DeptListModule module;
  private final Provider<Repository> repositoryProvider;

  public DeptListModule_ProvideGetDeptListUseCaseFactory(DeptListModule module, Provider<Repository> repositoryProvider) {
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeptListUseCase get() {
    // The repository is looked up fresh per call; whether that yields a shared instance depends on
    // the provider.
    GetDeptListUseCase provided = module.provideGetDeptListUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as Factory so callers do not name this class.
   */
  public static Factory<GetDeptListUseCase> create(DeptListModule module, Provider<Repository> repositoryProvider) {
    return new DeptListModule_ProvideGetDeptListUseCaseFactory(module, repositoryProvider);
  }
}
