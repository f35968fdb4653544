/*
 * Connects MangeWorkItemActivity's toolbar title and pager fields to their views and sends
 * back-button taps to gotoBack; unbind clears the two view fields so the activity stops holding
 * those views.
 */
package com.talvevik.damingbai.ui.module_work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

/**
 * Binds the MangeWorkItemActivity views and the back button. Every id is required in
 * activity_mange_work_item.
 */
public class MangeWorkItemActivity$$ViewBinder<T extends MangeWorkItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.viewpager_work_item, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_work_item, "field 'mViewPager'");
    // The back button is looked up only to attach the click listener, so no field keeps it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mViewPager = null;
  }
}
