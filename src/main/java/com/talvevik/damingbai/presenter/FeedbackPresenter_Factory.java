/*
 * Supplies FeedbackPresenter instances to Dagger: the provider of FeedbackUseCase is kept, and
 * each get() builds a new presenter from a fresh provider lookup.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.FeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackUseCase> useCaseProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackUseCase> useCaseProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at the first get().
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return new FeedbackPresenter(useCaseProvider.get());
  }

  public static Factory<FeedbackPresenter> create(Provider<FeedbackUseCase> useCaseProvider) {
    return new FeedbackPresenter_Factory(useCaseProvider);
  }
}
