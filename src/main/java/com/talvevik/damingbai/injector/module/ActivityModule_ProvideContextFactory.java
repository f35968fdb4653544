/*
 * Hands ActivityModule's stored Activity out as a Context through Dagger's Factory interface.
 * ActivityModule keeps whatever its constructor receives, null included, so a module built with a
 * null activity fails here with a NullPointerException on every get().
 */
package com.talvevik.damingbai.injector.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideContextFactory(ActivityModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvideContextFactory(module);
  }
}
