/*
 * Builds a GetDeptEmployeeListUseCase on each get() by resolving a Repository from the injected
 * provider and handing it to DeptEmployeeListModule. The factory holds only the module and the
 * provider, so any caching or scoping lives outside it.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetDeptEmployeeListUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeptEmployeeListModule_ProvideGetDeptEmployeeListUseCaseFactory implements Factory<GetDeptEmployeeListUseCase> {
  private final DeptEmployeeListModule module;
  private final Provider<Repository> repositoryProvider;

  public DeptEmployeeListModule_ProvideGetDeptEmployeeListUseCaseFactory(DeptEmployeeListModule module, Provider<Repository> repositoryProvider) {
    // These checks run only with assertions enabled; without them a null module or provider throws
    // inside get() instead.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeptEmployeeListUseCase get() {
    // The order is: resolve the repository, call the module, then validate the result below.
    GetDeptEmployeeListUseCase provided = module.provideGetDeptEmployeeListUseCase(repositoryProvider.get());
    // A null return is converted to a NullPointerException so it never reaches an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, exposed as the Factory interface.
   */
  public static Factory<GetDeptEmployeeListUseCase> create(DeptEmployeeListModule module, Provider<Repository> repositoryProvider) {
    return new DeptEmployeeListModule_ProvideGetDeptEmployeeListUseCaseFactory(module, repositoryProvider);
  }
}
