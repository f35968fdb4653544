/*
 * Supplies FriendsPresenter instances to Dagger: the provider of GetDetailInfoBatchUseCase is
 * kept, and each get() builds a new presenter from whatever use case the provider returns.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.GetDetailInfoBatchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsPresenter_Factory implements Factory<FriendsPresenter> {
  private final Provider<GetDetailInfoBatchUseCase> useCaseProvider;

  public FriendsPresenter_Factory(Provider<GetDetailInfoBatchUseCase> useCaseProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at the first get().
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FriendsPresenter get() {
    return new FriendsPresenter(useCaseProvider.get());
  }

  public static Factory<FriendsPresenter> create(Provider<GetDetailInfoBatchUseCase> useCaseProvider) {
    return new FriendsPresenter_Factory(useCaseProvider);
  }
}
