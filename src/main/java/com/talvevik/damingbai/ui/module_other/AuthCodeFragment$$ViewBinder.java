/*
 * Wires AuthCodeFragment's views by running the superclass binder first for the shared fields and
 * buttons. It then adds a debounced click listener on the next button that calls onNextBtnClicked.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class AuthCodeFragment$$ViewBinder<T extends AuthCodeFragment> extends BaseAuthCodeFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This must run first so the phone, code and timer fields exist before any click can reach the
    // inherited validation.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'onNextBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
  }

  /**
   * This binder stores no fields of its own, so unbinding only needs the superclass to clear its
   * three.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
