/*
 * Builds a GetPersonDetailsUseCase by resolving a Repository through the injected provider and
 * passing it to PersonInfoModule. The factory holds only these two references and keeps no result
 * between get() calls.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetPersonDetailsUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonInfoModule_ProvideGetPersonDetailsUseCaseFactory implements Factory<GetPersonDetailsUseCase> {
  private final PersonInfoModule module;
  private final Provider<Repository> repositoryProvider;

  public PersonInfoModule_ProvideGetPersonDetailsUseCaseFactory(PersonInfoModule module, Provider<Repository> repositoryProvider) {
    // Enforced only when assertions are enabled; otherwise a null module or provider fails inside
    // get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPersonDetailsUseCase get() {
    // Order per call: resolve the repository, call the module, then check for null.
    GetPersonDetailsUseCase provided = module.provideGetPersonDetailsUseCase(repositoryProvider.get());
    // Converts a null result into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<GetPersonDetailsUseCase> create(PersonInfoModule module, Provider<Repository> repositoryProvider) {
    return new PersonInfoModule_ProvideGetPersonDetailsUseCaseFactory(module, repositoryProvider);
  }
}
