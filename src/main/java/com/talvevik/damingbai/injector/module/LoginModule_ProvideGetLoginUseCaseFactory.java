/*
 * Produces a LoginUseCase by passing the Repository from its provider to
 * LoginModule.provideGetLoginUseCase on each get(). No result is cached, and a null return raises
 * a NullPointerException.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.LoginUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvideGetLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final LoginModule module;
  private final Provider<Repository> repositoryProvider;

  public LoginModule_ProvideGetLoginUseCaseFactory(LoginModule module, Provider<Repository> repositoryProvider) {
    // Active only when assertions are enabled; a null argument otherwise fails inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    // A new repository lookup and module call happen on every invocation.
    LoginUseCase provided = module.provideGetLoginUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<LoginUseCase> create(LoginModule module, Provider<Repository> repositoryProvider) {
    return new LoginModule_ProvideGetLoginUseCaseFactory(module, repositoryProvider);
  }
}
