/*
 * Binds a record cell's amount and time labels to the view holder's fields by id, and clears them
 * in unbind. A missing id makes bind throw.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class AccountTimesListAdapter$ViewHolder$$ViewBinder<T extends com.talvevik.damingbai.ui.module_me.AccountTimesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.text_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_time, "field 'mTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the holder's references to the cell views.
    target.mMoney = null;
    target.mTime = null;
  }
}
