/*
 * Binds GroupsActivity's toolbar title, pull-to-refresh layout and group list to its fields, and
 * routes clicks on the back button to gotoBack. Every view is fetched with findRequiredView, so a
 * missing id fails at bind time instead of leaving a null field.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class GroupsActivity$$ViewBinder<T extends GroupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'mToobarCenterTitle'");
    target.mToobarCenterTitle = finder.castView(view, R.id.text_toolbar_center, "field 'mToobarCenterTitle'");
    view = finder.findRequiredView(source, R.id.group_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.group_swipe_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_groups, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_groups, "field 'mRecyclerView'");
    // The back button gets only a debounced click listener and no field, so a double tap triggers
    // gotoBack once.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mToobarCenterTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
