/*
 * Binds four views of FriendsActivity to its side bar, list, letter popup and toolbar title
 * fields. It also routes clicks on the back and search buttons to gotoBack and gotoSearch. Each
 * lookup uses findRequiredView, so a layout missing any of these ids fails at bind time rather
 * than leaving a null field.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.SideBar;

public class FriendsActivity$$ViewBinder<T extends FriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.recyclerview_friends, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_friends, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sidebar_dialog, "field 'mSidebarDialog'");
    target.mSidebarDialog = finder.castView(view, R.id.sidebar_dialog, "field 'mSidebarDialog'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'mToobarCenterTitle'");
    target.mToobarCenterTitle = finder.castView(view, R.id.text_toolbar_center, "field 'mToobarCenterTitle'");
    // The back button has no field of its own; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search_layout, "method 'gotoSearch'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSearch();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mSideBar = null;
    target.mRecyclerView = null;
    target.mSidebarDialog = null;
    target.mToobarCenterTitle = null;
  }
}
