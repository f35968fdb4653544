/*
 * Binds the amount and time text views of AccountTimesListAdapter.ViewHolder by resource ID from
 * the source into its fields, reporting a missing view by field name; unbind sets both fields back
 * to null.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class AccountTimesListAdapter$ViewHolder$$ViewBinder<T extends AccountTimesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.text_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_time, "field 'mTime'");
  }

  @Override public void unbind(T target) {
    target.mMoney = null;
    target.mTime = null;
  }
}
