/*
 * Supplies an AuthCodeUseCase by passing the provider's Repository to
 * RegisterModule.provideAuthCodeUseCase on each get(). No caching takes place, and a null result
 * is rejected with a NullPointerException.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterModule_ProvideAuthCodeUseCaseFactory implements Factory<AuthCodeUseCase> {
  private final RegisterModule module;
  private final Provider<Repository> repositoryProvider;

  public RegisterModule_ProvideAuthCodeUseCaseFactory(RegisterModule module, Provider<Repository> repositoryProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthCodeUseCase get() {
    // The repository is looked up fresh on every call before the module method runs.
    AuthCodeUseCase provided = module.provideAuthCodeUseCase(repositoryProvider.get());
    // A null use case throws here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as Factory.
   */
  public static Factory<AuthCodeUseCase> create(RegisterModule module, Provider<Repository> repositoryProvider) {
    return new RegisterModule_ProvideAuthCodeUseCaseFactory(module, repositoryProvider);
  }
}
