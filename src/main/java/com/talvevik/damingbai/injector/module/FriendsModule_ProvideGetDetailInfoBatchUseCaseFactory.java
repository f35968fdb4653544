/*
 * Supplies a GetDetailInfoBatchUseCase by passing the Repository from its provider to
 * FriendsModule.provideGetDetailInfoBatchUseCase. The factory is stateless apart from those two
 * references, and it rejects a null use case with a NullPointerException.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetDetailInfoBatchUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsModule_ProvideGetDetailInfoBatchUseCaseFactory implements Factory<GetDetailInfoBatchUseCase> {
  private final FriendsModule module;
  private final Provider<Repository> repositoryProvider;

  public FriendsModule_ProvideGetDetailInfoBatchUseCaseFactory(FriendsModule module, Provider<Repository> repositoryProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDetailInfoBatchUseCase get() {
    // The Repository is resolved before the module method runs, on every call, so this factory
    // never reuses a previous result.
    GetDetailInfoBatchUseCase provided = module.provideGetDetailInfoBatchUseCase(repositoryProvider.get());
    // A null use case throws here rather than being handed to an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<GetDetailInfoBatchUseCase> create(FriendsModule module, Provider<Repository> repositoryProvider) {
    return new FriendsModule_ProvideGetDetailInfoBatchUseCaseFactory(module, repositoryProvider);
  }
}
