/*
 * Finds the required fragment container by id and stores it in mFrameLayout during bind; unbind
 * clears that field, and no click handlers are attached.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.view.View;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.fragment_container, "field 'mFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mFrameLayout = null;
  }
}
