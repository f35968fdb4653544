/*
 * Dagger factory that builds a new UpdatePersonalPresenter on every get() call, taking the use
 * case from the provider at that moment.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.UpdatePersonalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePersonalPresenter_Factory implements Factory<UpdatePersonalPresenter> {
  private final Provider<UpdatePersonalUseCase> updatePersonalUseCaseProvider;

  public UpdatePersonalPresenter_Factory(
      Provider<UpdatePersonalUseCase> updatePersonalUseCaseProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get().
    assert updatePersonalUseCaseProvider != null;
    this.updatePersonalUseCaseProvider = updatePersonalUseCaseProvider;
  }

  @Override
  public UpdatePersonalPresenter get() {
    return new UpdatePersonalPresenter(updatePersonalUseCaseProvider.get());
  }

  public static Factory<UpdatePersonalPresenter> create(
      Provider<UpdatePersonalUseCase> updatePersonalUseCaseProvider) {
    return new UpdatePersonalPresenter_Factory(updatePersonalUseCaseProvider);
  }
}
