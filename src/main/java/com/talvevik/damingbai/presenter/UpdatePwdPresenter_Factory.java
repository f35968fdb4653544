/*
 * Dagger factory that creates a fresh UpdatePwdPresenter on each get() call, using the provider's
 * current UpdatePwdUseCase.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.UpdatePwdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePwdPresenter_Factory implements Factory<UpdatePwdPresenter> {
  private final Provider<UpdatePwdUseCase> updatePwdUseCaseProvider;

  public UpdatePwdPresenter_Factory(Provider<UpdatePwdUseCase> updatePwdUseCaseProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get().
    assert updatePwdUseCaseProvider != null;
    this.updatePwdUseCaseProvider = updatePwdUseCaseProvider;
  }

  @Override
  public UpdatePwdPresenter get() {
    return new UpdatePwdPresenter(updatePwdUseCaseProvider.get());
  }

  /**
   * Wraps the provider in a new factory, the same as calling the constructor.
   */
  public static Factory<UpdatePwdPresenter> create(
      Provider<UpdatePwdUseCase> updatePwdUseCaseProvider) {
    return new UpdatePwdPresenter_Factory(updatePwdUseCaseProvider);
  }
}
