/*
 * Binds the new-password and confirm-password EditTexts of BaseSetPwdFragment by id. Both lookups
 * are required, so a layout lacking either id fails at bind.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class BaseSetPwdFragment$$ViewBinder<T extends BaseSetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_new_pwd, "field 'mPwdET'");
    target.mPwdET = (EditText) finder.castView(view, R.id.edit_new_pwd, "field 'mPwdET'");
    view = (View) finder.findRequiredView(source, R.id.edit_confirm_pwd, "field 'mPwdConfirmET'");
    target.mPwdConfirmET = (EditText) finder.castView(view, R.id.edit_confirm_pwd, "field 'mPwdConfirmET'");
  }

  /**
   * There are no click handlers to undo, so unbinding only nulls the two fields.
   */
  @Override public void unbind(T target) {
    target.mPwdET = null;
    target.mPwdConfirmET = null;
  }
}
