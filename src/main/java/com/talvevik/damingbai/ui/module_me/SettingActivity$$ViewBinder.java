/*
 * Connects SettingActivity to its inflated layout. bind finds each required view by id, stores the
 * toolbar title and the update row in the activity's fields, and attaches click listeners that
 * forward taps to the activity's handler methods. unbind clears only the two stored fields; the
 * click listeners stay on the views. bind has to run after the layout is set, or the ids cannot be
 * found.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.SettingItem;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and quotes the description string in the
    // error, so a layout without any of these ids fails at bind time instead of at first use.
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.item_check_update, "field 'mCheckUpdate' and method 'onCheckAppVersionBtnClicked'");
    target.mCheckUpdate = finder.castView(view, R.id.item_check_update, "field 'mCheckUpdate'");
    // The view found for mCheckUpdate also gets the click handler. The debouncing listener ignores
    // a second tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckAppVersionBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'onNavigateBackBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNavigateBackBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onLogoutBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoutBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_about, "method 'onAboutDMBBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAboutDMBBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_edit_pwd, "method 'onUpdatePwdBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdatePwdBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_clear_cache, "method 'onClearCacheBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearCacheBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mCheckUpdate = null;
  }
}
