/*
 * Builds a GetAccountListUseCase for Dagger by resolving a Repository from the injected provider
 * and passing it to AccountModule.provideGetAccountUseCase. Nothing is cached, so each get()
 * produces whatever the module method returns, and any scoping must come from whoever holds this
 * factory.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetAccountListUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountModule_ProvideGetAccountUseCaseFactory implements Factory<GetAccountListUseCase> {
  private final AccountModule module;
  private final Provider<Repository> repositoryProvider;

  public AccountModule_ProvideGetAccountUseCaseFactory(AccountModule module, Provider<Repository> repositoryProvider) {
    // These asserts only fire when assertions are enabled; otherwise a null argument surfaces
    // later as an exception inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAccountListUseCase get() {
    // The repository is resolved fresh from its provider on every call, before the module method
    // runs.
    GetAccountListUseCase provided = module.provideGetAccountUseCase(repositoryProvider.get());
    // A null result from the module is turned into an immediate NullPointerException rather than
    // being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface so callers do not depend
   * on this class.
   */
  public static Factory<GetAccountListUseCase> create(AccountModule module, Provider<Repository> repositoryProvider) {
    return new AccountModule_ProvideGetAccountUseCaseFactory(module, repositoryProvider);
  }
}
