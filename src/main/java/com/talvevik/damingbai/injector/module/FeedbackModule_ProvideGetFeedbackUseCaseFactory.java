/*
 * Produces a FeedbackUseCase for injection by resolving a Repository through its provider and
 * calling FeedbackModule.provideGetFeedbackUseCase with it. No state beyond the two constructor
 * arguments is kept, so each get() is independent.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.FeedbackUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModule_ProvideGetFeedbackUseCaseFactory implements Factory<FeedbackUseCase> {
  private final FeedbackModule module;
  private final Provider<Repository> repositoryProvider;

  public FeedbackModule_ProvideGetFeedbackUseCaseFactory(FeedbackModule module, Provider<Repository> repositoryProvider) {
    // Checked only with assertions enabled; otherwise a null argument shows up later in get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackUseCase get() {
    // Both the provider lookup and the module call happen on every get().
    FeedbackUseCase provided = module.provideGetFeedbackUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<FeedbackUseCase> create(FeedbackModule module, Provider<Repository> repositoryProvider) {
    return new FeedbackModule_ProvideGetFeedbackUseCaseFactory(module, repositoryProvider);
  }
}
