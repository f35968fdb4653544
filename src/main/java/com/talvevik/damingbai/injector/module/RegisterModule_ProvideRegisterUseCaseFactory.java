/*
 * Supplies a RegisterUseCase: get() takes a Repository from its provider, passes it to
 * RegisterModule.provideRegisterUseCase and returns the result; create only wraps the constructor.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.RegisterUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterUseCaseFactory implements Factory<RegisterUseCase> {
  private final RegisterModule module;
  private final Provider<Repository> repositoryProvider;

  public RegisterModule_ProvideRegisterUseCaseFactory(RegisterModule module, Provider<Repository> repositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null argument is stored and the
    // first get() throws NullPointerException.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterUseCase get() {
    // No instance is kept, so every call runs the module method again.
    RegisterUseCase provided = module.provideRegisterUseCase(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegisterUseCase> create(RegisterModule module, Provider<Repository> repositoryProvider) {
    return new RegisterModule_ProvideRegisterUseCaseFactory(module, repositoryProvider);
  }
}
