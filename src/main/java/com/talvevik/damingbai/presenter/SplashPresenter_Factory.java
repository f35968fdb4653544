/*
 * Dagger factory for SplashPresenter. Each get() builds a new presenter from the Context and use
 * case its providers supply at that moment.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.domain.SplashUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public SplashPresenter_Factory(
      Provider<Context> contextProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    // The asserts only run when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert splashUseCaseProvider != null;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public SplashPresenter get() {
    // The providers are asked on every call, so which Context the presenter holds depends on how
    // the Context provider is bound.
    return new SplashPresenter(contextProvider.get(), splashUseCaseProvider.get());
  }

  public static Factory<SplashPresenter> create(
      Provider<Context> contextProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new SplashPresenter_Factory(contextProvider, splashUseCaseProvider);
  }
}
