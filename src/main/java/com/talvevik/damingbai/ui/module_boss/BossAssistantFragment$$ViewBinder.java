/*
 * Binds the WebView with id boss_wv into the fragment's mWebView field at bind time, throwing if
 * the layout lacks it, and sets that field back to null on unbind.
 */
package com.talvevik.damingbai.ui.module_boss;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class BossAssistantFragment$$ViewBinder<T extends BossAssistantFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boss_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.boss_wv, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
