/*
 * Wires ContactFragment's views from its layout. Five fields are filled from their ids, and four
 * views get debounced click listeners that call gotoGroupChat, gotoMyFriend, gotoMyGroup and
 * gotoSearch on the fragment. image_toolbar_add is both stored in mImageAdd and given a listener.
 * unbind nulls the five fields and leaves the listeners attached to their views.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_toolbar_scan, "field 'mImageScan'");
    target.mImageScan = finder.castView(view, R.id.image_toolbar_scan, "field 'mImageScan'");
    // The description names both the field and the method, so a missing view's error message names
    // both.
    view = finder.findRequiredView(source, R.id.image_toolbar_add, "field 'mImageAdd' and method 'gotoGroupChat'");
    target.mImageAdd = finder.castView(view, R.id.image_toolbar_add, "field 'mImageAdd'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after the last one, so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGroupChat();
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    // The field is named recyclerView, but the lookup uses the id mcontentListView.
    view = finder.findRequiredView(source, R.id.mcontentListView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mcontentListView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.contact_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.contact_swipe_layout, "field 'mSwipeRefreshLayout'");
    // Views bound only for a click have no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.setting_friend, "method 'gotoMyFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_group, "method 'gotoMyGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search_layout, "method 'gotoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageScan = null;
    target.mImageAdd = null;
    target.mToolbarTitle = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
