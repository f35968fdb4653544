/*
 * Binds LoginActivity-style legal page views: the WebView field and a debounced click listener on
 * the toolbar back button that calls onNavigateBackBtnClicked. Both ids are required lookups, so a
 * layout missing either fails at bind.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class LegalInfoActivity$$ViewBinder<T extends LegalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_legal_info, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_legal_info, "field 'mWebView'");
    // The back button is looked up only to attach its listener and is not stored.
    view = (View) finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'onNavigateBackBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNavigateBackBtnClicked();
      }
    });
  }

  /**
   * The WebView is the only stored view, so it is the only field cleared.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
