/*
 * Produces a GetUserOrgUseCase by passing the provider's Repository to
 * ContactModule.provideGetUserOrgUseCase each time get() is called. No instance is kept here, so
 * repeated calls may yield distinct objects unless the module returns a shared one.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetUserOrgUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactModule_ProvideGetUserOrgUseCaseFactory implements Factory<GetUserOrgUseCase> {
  private final ContactModule module;
  private final Provider<Repository> repositoryProvider;

  public ContactModule_ProvideGetUserOrgUseCaseFactory(ContactModule module, Provider<Repository> repositoryProvider) {
    // Checked only with assertions enabled; a null module otherwise fails on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserOrgUseCase get() {
    // The Repository is resolved before the module method is invoked, so a failing provider stops
    // the call before the module runs.
    GetUserOrgUseCase provided = module.provideGetUserOrgUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<GetUserOrgUseCase> create(ContactModule module, Provider<Repository> repositoryProvider) {
    return new ContactModule_ProvideGetUserOrgUseCaseFactory(module, repositoryProvider);
  }
}
