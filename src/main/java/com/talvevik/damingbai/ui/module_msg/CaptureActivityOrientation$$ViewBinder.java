/*
 * Connects CaptureActivityOrientation to its inflated layout. bind finds the toolbar title and the
 * barcode scanner view by id and casts them into the target's fields. It then attaches a
 * debouncing listener to the back button that calls gotoback. unbind nulls both view fields, so
 * the activity no longer references them.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class CaptureActivityOrientation$$ViewBinder<T extends CaptureActivityOrientation> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.zxing_barcode_scanner, "field 'mCompoundBarcodeView'");
    target.mCompoundBarcodeView = finder.castView(view, R.id.zxing_barcode_scanner, "field 'mCompoundBarcodeView'");
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoback();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the back button's listener stays attached.
    target.mToolbarTitle = null;
    target.mCompoundBarcodeView = null;
  }
}
