/*
 * Builds a LoadAppUseCase through MainModule.provideLoadAppUseCase, passing the provider's
 * Repository. Each get() repeats the lookup and the call and keeps nothing between calls.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvideLoadAppUseCaseFactory implements Factory<LoadAppUseCase> {
  private final MainModule module;
  private final Provider<Repository> repositoryProvider;

  public MainModule_ProvideLoadAppUseCaseFactory(MainModule module, Provider<Repository> repositoryProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadAppUseCase get() {
    // The repository is resolved before the module is asked for the use case.
    LoadAppUseCase provided = module.provideLoadAppUseCase(repositoryProvider.get());
    // A null result throws here instead of reaching an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as Factory.
   */
  public static Factory<LoadAppUseCase> create(MainModule module, Provider<Repository> repositoryProvider) {
    return new MainModule_ProvideLoadAppUseCaseFactory(module, repositoryProvider);
  }
}
