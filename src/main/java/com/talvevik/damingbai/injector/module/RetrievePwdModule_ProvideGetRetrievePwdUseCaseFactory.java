/*
 * Supplies an AuthCodeUseCase: get() takes a Repository from its provider and returns what
 * RetrievePwdModule.provideGetRetrievePwdUseCase builds from it, after rejecting null; create only
 * wraps the constructor.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePwdModule_ProvideGetRetrievePwdUseCaseFactory implements Factory<AuthCodeUseCase> {
  private final RetrievePwdModule module;
  private final Provider<Repository> repositoryProvider;

  public RetrievePwdModule_ProvideGetRetrievePwdUseCaseFactory(RetrievePwdModule module, Provider<Repository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthCodeUseCase get() {
    // Both the repository lookup and the module call happen on each get(); nothing is cached here,
    // so two calls can yield two use cases.
    AuthCodeUseCase provided = module.provideGetRetrievePwdUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthCodeUseCase> create(RetrievePwdModule module, Provider<Repository> repositoryProvider) {
    return new RetrievePwdModule_ProvideGetRetrievePwdUseCaseFactory(module, repositoryProvider);
  }
}
