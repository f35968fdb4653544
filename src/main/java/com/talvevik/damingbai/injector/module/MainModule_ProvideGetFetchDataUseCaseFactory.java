/*
 * Supplies a FetchDataUseCase from MainModule using the Repository from the injected provider. It
 * mirrors the ContactModule factory for the same type, and the module passed in decides which
 * binding applies.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvideGetFetchDataUseCaseFactory implements Factory<FetchDataUseCase> {
  private final MainModule module;
  private final Provider<Repository> repositoryProvider;

  public MainModule_ProvideGetFetchDataUseCaseFactory(MainModule module, Provider<Repository> repositoryProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDataUseCase get() {
    // The repository is resolved on every call before the module runs, so the provider controls
    // whether that instance is shared.
    FetchDataUseCase provided = module.provideGetFetchDataUseCase(repositoryProvider.get());
    // A null result becomes a NullPointerException right away.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as Factory.
   */
  public static Factory<FetchDataUseCase> create(MainModule module, Provider<Repository> repositoryProvider) {
    return new MainModule_ProvideGetFetchDataUseCaseFactory(module, repositoryProvider);
  }
}
