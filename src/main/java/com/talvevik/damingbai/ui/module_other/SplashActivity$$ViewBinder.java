/*
 * Binds the splash screen's image view and progress bar into a SplashActivity, and clears them
 * again. bind looks up each id in the given source and casts the view into its field. unbind nulls
 * both fields so the activity no longer holds the views.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class SplashActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_other.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.img_splash, "field 'mSplashIV'");
    target.mSplashIV = finder.castView(view, R.id.img_splash, "field 'mSplashIV'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mSplashIV = null;
    target.mProgressBar = null;
  }
}
