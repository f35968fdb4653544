/*
 * Dagger factory for RetrievePassPresenter. Each get() builds a new presenter from one instance
 * taken from each provider at that moment. create() is the static way to build the factory.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.ResetPwdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePassPresenter_Factory implements Factory<RetrievePassPresenter> {
  private final Provider<AuthCodeUseCase> useCaseProvider;

  private final Provider<ResetPwdUseCase> resetPwdUseCaseProvider;

  public RetrievePassPresenter_Factory(
      Provider<AuthCodeUseCase> useCaseProvider,
      Provider<ResetPwdUseCase> resetPwdUseCaseProvider) {
    // These asserts only fire when JVM assertions are enabled. Otherwise a null provider fails
    // later, inside get().
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert resetPwdUseCaseProvider != null;
    this.resetPwdUseCaseProvider = resetPwdUseCaseProvider;
  }

  @Override
  public RetrievePassPresenter get() {
    // The providers are asked on every call, so whether use cases are shared depends on their
    // scopes.
    return new RetrievePassPresenter(useCaseProvider.get(), resetPwdUseCaseProvider.get());
  }

  public static Factory<RetrievePassPresenter> create(
      Provider<AuthCodeUseCase> useCaseProvider,
      Provider<ResetPwdUseCase> resetPwdUseCaseProvider) {
    return new RetrievePassPresenter_Factory(useCaseProvider, resetPwdUseCaseProvider);
  }
}
