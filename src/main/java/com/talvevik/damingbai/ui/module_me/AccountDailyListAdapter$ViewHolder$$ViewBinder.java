/*
 * Binds each day cell's date label and its nested list of that day's records by view id. unbind
 * nulls both fields. bind throws if either id is missing from the inflated cell.
 */
package com.talvevik.damingbai.ui.module_me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class AccountDailyListAdapter$ViewHolder$$ViewBinder<T extends com.talvevik.damingbai.ui.module_me.AccountDailyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.text_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.list_account_times, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_account_times, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared; the views themselves are left untouched.
    target.mDate = null;
    target.mRecyclerView = null;
  }
}
