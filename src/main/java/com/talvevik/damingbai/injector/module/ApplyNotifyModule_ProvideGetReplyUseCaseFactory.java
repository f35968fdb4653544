/*
 * Supplies a ReplyRequestUseCase by calling ApplyNotifyModule.provideGetReplyUseCase with no
 * arguments. Unlike the repository-backed factories, it resolves no other provider. Each get()
 * calls the module again and throws a NullPointerException if it returns null.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.ReplyRequestUseCase;

import dagger.internal.Factory;

public final class ApplyNotifyModule_ProvideGetReplyUseCaseFactory implements Factory<ReplyRequestUseCase> {
  private final ApplyNotifyModule module;

  public ApplyNotifyModule_ProvideGetReplyUseCaseFactory(ApplyNotifyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReplyRequestUseCase get() {
    ReplyRequestUseCase provided = module.provideGetReplyUseCase();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<ReplyRequestUseCase> create(ApplyNotifyModule module) {
    return new ApplyNotifyModule_ProvideGetReplyUseCaseFactory(module);
  }
}
