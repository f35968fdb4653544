/*
 * Supplies a ResetPwdUseCase: get() takes a Repository from its provider, passes it to
 * RetrievePwdModule.provideGetResetPwdUseCase and returns the result; create only wraps the
 * constructor.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.ResetPwdUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePwdModule_ProvideGetResetPwdUseCaseFactory implements Factory<ResetPwdUseCase> {
  private final RetrievePwdModule module;
  private final Provider<Repository> repositoryProvider;

  public RetrievePwdModule_ProvideGetResetPwdUseCaseFactory(RetrievePwdModule module, Provider<Repository> repositoryProvider) {
    // These asserts run only when assertions are enabled; with them off a null is stored and
    // surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetPwdUseCase get() {
    ResetPwdUseCase provided = module.provideGetResetPwdUseCase(repositoryProvider.get());
    // A null from the module becomes an immediate exception here rather than reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResetPwdUseCase> create(RetrievePwdModule module, Provider<Repository> repositoryProvider) {
    return new RetrievePwdModule_ProvideGetResetPwdUseCaseFactory(module, repositoryProvider);
  }
}
