/*
 * Connects the account page's toolbar title, daily list and reward total views to the activity's
 * fields by id. It also sends debounced back-button clicks to onBack. bind throws if a required id
 * is absent from the source layout, and unbind nulls the three fields.
 */
package com.talvevik.damingbai.ui.module_me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class AccountActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_me.AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.list_account_day, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_account_day, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_rewardSum, "field 'mRewardSum'");
    target.mRewardSum = finder.castView(view, R.id.tv_rewardSum, "field 'mRewardSum'");
    // The back button gets a handler but no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind is not removed here; only the field references are dropped.
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mRewardSum = null;
  }
}
