/*
 * Supplies an UpdatePwdUseCase: get() takes a Repository from its provider, passes it to
 * UpdatePwdModule.provideUpdatePwdUseCase and returns the result; create only wraps the
 * constructor.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.UpdatePwdUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePwdModule_ProvideUpdatePwdUseCaseFactory implements Factory<UpdatePwdUseCase> {
  private final UpdatePwdModule module;
  private final Provider<Repository> repositoryProvider;

  public UpdatePwdModule_ProvideUpdatePwdUseCaseFactory(UpdatePwdModule module, Provider<Repository> repositoryProvider) {
    // Effective only with assertions enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatePwdUseCase get() {
    // The repository is fetched anew for each get(), before the module method runs, and the use
    // case is not cached.
    UpdatePwdUseCase provided = module.provideUpdatePwdUseCase(repositoryProvider.get());
    // Null is rejected, so callers of get() never see it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UpdatePwdUseCase> create(UpdatePwdModule module, Provider<Repository> repositoryProvider) {
    return new UpdatePwdModule_ProvideUpdatePwdUseCaseFactory(module, repositoryProvider);
  }
}
