/*
 * Binds and releases the two views of AccountDailyListAdapter.ViewHolder: bind looks up the date
 * text and the nested list by resource ID in the source and casts them into the holder's fields,
 * and unbind nulls them. A missing view is reported by its field name.
 */
package com.talvevik.damingbai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class AccountDailyListAdapter$ViewHolder$$ViewBinder<T extends AccountDailyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.text_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.list_account_times, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_account_times, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mDate = null;
    target.mRecyclerView = null;
  }
}
