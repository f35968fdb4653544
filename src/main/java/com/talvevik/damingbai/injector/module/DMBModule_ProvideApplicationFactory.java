/*
 * Returns the DMBApplication that DMBModule.provideApplication gives on every get(). It depends on
 * nothing but the module, and a null application is rejected with a NullPointerException.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.DMBApplication;

import dagger.internal.Factory;

public final class DMBModule_ProvideApplicationFactory implements Factory<DMBApplication> {
  private final DMBModule module;

  public DMBModule_ProvideApplicationFactory(DMBModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DMBApplication get() {
    DMBApplication provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<DMBApplication> create(DMBModule module) {
    return new DMBModule_ProvideApplicationFactory(module);
  }
}
