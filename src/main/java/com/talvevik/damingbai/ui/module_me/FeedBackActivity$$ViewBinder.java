/*
 * Connects a FeedBackActivity to its layout. bind looks up each view by id in the source and casts
 * it into the matching field. It also attaches debounced click listeners that forward taps on the
 * toolbar's right text to onSendBtnClicked and taps on the back button to gotoback.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    // One lookup serves both the field and the click handler. findRequiredView fails with this
    // description if the id is missing, so the description names both of them.
    view = finder.findRequiredView(source, R.id.text_toolbar_right, "field 'mToolbarRightTitle' and method 'onSendBtnClicked'");
    target.mToolbarRightTitle = finder.castView(view, R.id.text_toolbar_right, "field 'mToolbarRightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSendBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_feedback_mail, "field 'mEmailET'");
    target.mEmailET = finder.castView(view, R.id.edit_feedback_mail, "field 'mEmailET'");
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'mContentET'");
    target.mContentET = finder.castView(view, R.id.edit_feedback_content, "field 'mContentET'");
    // The back button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoback();
      }
    });
  }

  /**
   * Only the four view fields are set to null here.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mEmailET = null;
    target.mContentET = null;
  }
}
