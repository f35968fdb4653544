/*
 * Supplies an UpdatePersonalUseCase: get() takes a Repository from its provider, passes it to
 * UpdateProfileModule.provideUpdatePersonalUseCase and returns the result, refusing null; create
 * only wraps the constructor.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.UpdatePersonalUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileModule_ProvideUpdatePersonalUseCaseFactory implements Factory<UpdatePersonalUseCase> {
  private final UpdateProfileModule module;
  private final Provider<Repository> repositoryProvider;

  public UpdateProfileModule_ProvideUpdatePersonalUseCaseFactory(UpdateProfileModule module, Provider<Repository> repositoryProvider) {
    assert module != null;
    this.module = module;
    // With assertions off a null provider is accepted, and the first get() throws
    // NullPointerException at repositoryProvider.get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatePersonalUseCase get() {
    // Runs on every call; no instance is kept between calls.
    UpdatePersonalUseCase provided = module.provideUpdatePersonalUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UpdatePersonalUseCase> create(UpdateProfileModule module, Provider<Repository> repositoryProvider) {
    return new UpdateProfileModule_ProvideUpdatePersonalUseCaseFactory(module, repositoryProvider);
  }
}
