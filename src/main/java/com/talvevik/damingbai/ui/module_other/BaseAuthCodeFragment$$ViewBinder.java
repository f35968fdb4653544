/*
 * Binds BaseAuthCodeFragment's phone and code EditTexts and its AuthCodeView, and hooks debounced
 * click listeners for the code-request and back buttons to their handlers. Each lookup is
 * required, so a layout missing any of these ids fails at bind time rather than at first use.
 * unbind nulls the three fields and leaves the listeners on the views.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.AuthCodeView;

public class BaseAuthCodeFragment$$ViewBinder<T extends BaseAuthCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_phone, "field 'mPhoneNumberET'");
    target.mPhoneNumberET = (EditText) finder.castView(view, R.id.edit_phone, "field 'mPhoneNumberET'");
    view = (View) finder.findRequiredView(source, R.id.edit_auth_code, "field 'mAuthCodeET'");
    target.mAuthCodeET = (EditText) finder.castView(view, R.id.edit_auth_code, "field 'mAuthCodeET'");
    // A single lookup feeds both the field and the click listener, because btn_auth_code is both
    // the AuthCodeView and the button that requests a code.
    view = (View) finder.findRequiredView(source, R.id.btn_auth_code, "field 'mAuthCodeView' and method 'onAuthCodeBtnClicked'");
    target.mAuthCodeView = (AuthCodeView) finder.castView(view, R.id.btn_auth_code, "field 'mAuthCodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAuthCodeBtnClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_navigate_back, "method 'onNavigateBackBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNavigateBackBtnClicked();
      }
    });
  }

  /**
   * The back button was never stored in a field, so it has nothing to clear here.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumberET = null;
    target.mAuthCodeET = null;
    target.mAuthCodeView = null;
  }
}
