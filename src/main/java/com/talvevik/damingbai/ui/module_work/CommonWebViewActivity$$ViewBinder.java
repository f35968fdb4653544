/*
 * Binds the content WebView and the loading WebView of a CommonWebViewActivity by id from the
 * given source, casting each into its field. unbind nulls both fields. A missing id makes
 * findRequiredView fail, with the quoted field name in its message.
 */
package com.talvevik.damingbai.ui.module_work;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class CommonWebViewActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_work.CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.content_wv, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.loading_wv, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_wv, "field 'mLoadingView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mLoadingView = null;
  }
}
