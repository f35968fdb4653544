/*
 * Connects ApplyActivity to its inflated layout. bind looks up each required view by id and casts
 * it into the target's field. It also gives the back button a debouncing click listener that calls
 * onNavigateBackBtnClicked. unbind clears the two view fields, so the activity stops holding those
 * views.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_apply_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_apply_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'onNavigateBackBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onNavigateBackBtnClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listener set on the back button in bind is
    // left in place.
    target.mRecyclerView = null;
    target.mTitle = null;
  }
}
