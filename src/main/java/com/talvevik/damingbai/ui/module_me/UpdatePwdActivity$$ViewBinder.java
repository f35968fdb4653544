/*
 * Connects UpdatePwdActivity to its layout. bind stores the old, new and confirm password fields,
 * routes the back button to gotoBack, and routes the submit button to startMain, all through
 * debounced listeners. unbind clears only the three field references.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is absent and names the field or method in the message, so a
    // layout missing any of the five ids fails during bind.
    view = finder.findRequiredView(source, R.id.edit_new_pwd, "field 'mPwdET'");
    target.mPwdET = finder.castView(view, R.id.edit_new_pwd, "field 'mPwdET'");
    view = finder.findRequiredView(source, R.id.edit_confirm_pwd, "field 'mPwdConfirmET'");
    target.mPwdConfirmET = finder.castView(view, R.id.edit_confirm_pwd, "field 'mPwdConfirmET'");
    view = finder.findRequiredView(source, R.id.edit_old_pwd, "field 'mOldPwdET'");
    target.mOldPwdET = finder.castView(view, R.id.edit_old_pwd, "field 'mOldPwdET'");
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_main, "method 'startMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMain();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPwdET = null;
    target.mPwdConfirmET = null;
    target.mOldPwdET = null;
  }
}
