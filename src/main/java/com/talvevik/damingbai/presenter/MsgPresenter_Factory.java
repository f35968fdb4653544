/*
 * Single-instance Dagger factory whose get() builds a new MsgPresenter on each call.
 */
package com.talvevik.damingbai.presenter;

import dagger.internal.Factory;

public enum MsgPresenter_Factory implements Factory<MsgPresenter> {
  INSTANCE;;

  @Override
  public MsgPresenter get() {
    return new MsgPresenter();
  }

  public static Factory<MsgPresenter> create() {
    return INSTANCE;
  }
}
