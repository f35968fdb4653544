/*
 * Produces a MangeWorkItemUseCase by giving the Repository from its provider to
 * MangeWorkItemModule.provideMangeWorkItemUseCase. Each get() runs the lookup and the module call
 * anew, and a null return throws a NullPointerException.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.MangeWorkItemUseCase;
import com.talvevik.damingbai.network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MangeWorkItemModule_ProvideMangeWorkItemUseCaseFactory implements Factory<MangeWorkItemUseCase> {
  private final MangeWorkItemModule module;
  private final Provider<Repository> repositoryProvider;

  public MangeWorkItemModule_ProvideMangeWorkItemUseCaseFactory(MangeWorkItemModule module, Provider<Repository> repositoryProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MangeWorkItemUseCase get() {
    // The provider is consulted on every call, so any sharing of the Repository depends on that
    // provider.
    MangeWorkItemUseCase provided = module.provideMangeWorkItemUseCase(repositoryProvider.get());
    // Null is not passed on; the call fails here instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<MangeWorkItemUseCase> create(MangeWorkItemModule module, Provider<Repository> repositoryProvider) {
    return new MangeWorkItemModule_ProvideMangeWorkItemUseCaseFactory(module, repositoryProvider);
  }
}
