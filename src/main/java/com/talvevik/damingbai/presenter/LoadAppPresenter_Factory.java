/*
 * Supplies LoadAppPresenter instances to Dagger: the provider of LoadAppUseCase is kept, and each
 * get() builds a new presenter from whatever use case the provider returns.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.LoadAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadAppPresenter_Factory implements Factory<LoadAppPresenter> {
  private final Provider<LoadAppUseCase> loadAppUseCaseProvider;

  public LoadAppPresenter_Factory(Provider<LoadAppUseCase> loadAppUseCaseProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at the first get().
    assert loadAppUseCaseProvider != null;
    this.loadAppUseCaseProvider = loadAppUseCaseProvider;
  }

  @Override
  public LoadAppPresenter get() {
    return new LoadAppPresenter(loadAppUseCaseProvider.get());
  }

  public static Factory<LoadAppPresenter> create(Provider<LoadAppUseCase> loadAppUseCaseProvider) {
    return new LoadAppPresenter_Factory(loadAppUseCaseProvider);
  }
}
