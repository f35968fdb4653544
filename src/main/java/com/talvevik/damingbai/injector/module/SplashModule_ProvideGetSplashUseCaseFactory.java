/*
 * Supplies a SplashUseCase: get() takes a Repository from its provider, passes it to
 * SplashModule.provideGetSplashUseCase and returns the result; create only wraps the constructor.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.SplashUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModule_ProvideGetSplashUseCaseFactory implements Factory<SplashUseCase> {
  private final SplashModule module;
  private final Provider<Repository> repositoryProvider;

  public SplashModule_ProvideGetSplashUseCaseFactory(SplashModule module, Provider<Repository> repositoryProvider) {
    // Only enforced with assertions enabled; a null module would otherwise fail on the first
    // get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashUseCase get() {
    SplashUseCase provided = module.provideGetSplashUseCase(repositoryProvider.get());
    // A null result ends in NullPointerException, so callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SplashUseCase> create(SplashModule module, Provider<Repository> repositoryProvider) {
    return new SplashModule_ProvideGetSplashUseCaseFactory(module, repositoryProvider);
  }
}
