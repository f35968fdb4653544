/*
 * Dagger factory as an enum singleton. create() always returns the one INSTANCE, but each get()
 * builds a new SettingPresenter.
 */
package com.talvevik.damingbai.presenter;

import dagger.internal.Factory;

public enum SettingPresenter_Factory implements Factory<SettingPresenter> {
  INSTANCE;

  @Override
  public SettingPresenter get() {
    return new SettingPresenter();
  }

  public static Factory<SettingPresenter> create() {
    return INSTANCE;
  }
}
