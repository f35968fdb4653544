/*
 * Dagger factory that builds a new MangeWorkItemPresenter on every get(), taking both use cases
 * from injected providers.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.domain.MangeWorkItemUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MangeWorkItemPresenter_Factory implements Factory<MangeWorkItemPresenter> {
  private final Provider<MangeWorkItemUseCase> mangeWorkItemUseCaseProvider;

  private final Provider<LoadAppUseCase> loadAppUseCaseProvider;

  public MangeWorkItemPresenter_Factory(
      Provider<MangeWorkItemUseCase> mangeWorkItemUseCaseProvider,
      Provider<LoadAppUseCase> loadAppUseCaseProvider) {
    // These checks run only when the JVM has assertions enabled, so null providers are otherwise
    // stored as given.
    assert mangeWorkItemUseCaseProvider != null;
    this.mangeWorkItemUseCaseProvider = mangeWorkItemUseCaseProvider;
    assert loadAppUseCaseProvider != null;
    this.loadAppUseCaseProvider = loadAppUseCaseProvider;
  }

  @Override
  public MangeWorkItemPresenter get() {
    // Each call asks both providers afresh, so a new presenter is returned each time, and the use
    // cases are shared only if the providers scope them.
    return new MangeWorkItemPresenter(
        mangeWorkItemUseCaseProvider.get(), loadAppUseCaseProvider.get());
  }

  /**
   * Static entry point that returns a new factory over the two providers.
   */
  public static Factory<MangeWorkItemPresenter> create(
      Provider<MangeWorkItemUseCase> mangeWorkItemUseCaseProvider,
      Provider<LoadAppUseCase> loadAppUseCaseProvider) {
    return new MangeWorkItemPresenter_Factory(
        mangeWorkItemUseCaseProvider, loadAppUseCaseProvider);
  }
}
