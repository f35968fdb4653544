/*
 * Dagger factory for RegisterPresenter. Each get() builds a new presenter and pulls one use case
 * from each provider at that moment, so the provider scopes decide whether instances are shared.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.RegisterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<AuthCodeUseCase> authCodeUseCaseProvider;

  private final Provider<RegisterUseCase> registerUseCaseProvider;

  public RegisterPresenter_Factory(
      Provider<AuthCodeUseCase> authCodeUseCaseProvider,
      Provider<RegisterUseCase> registerUseCaseProvider) {
    // The asserts only run when JVM assertions are enabled. Otherwise a null provider shows up
    // only later, as a NullPointerException in get().
    assert authCodeUseCaseProvider != null;
    this.authCodeUseCaseProvider = authCodeUseCaseProvider;
    assert registerUseCaseProvider != null;
    this.registerUseCaseProvider = registerUseCaseProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(
        authCodeUseCaseProvider.get(), registerUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<RegisterPresenter> create(
      Provider<AuthCodeUseCase> authCodeUseCaseProvider,
      Provider<RegisterUseCase> registerUseCaseProvider) {
    return new RegisterPresenter_Factory(authCodeUseCaseProvider, registerUseCaseProvider);
  }
}
