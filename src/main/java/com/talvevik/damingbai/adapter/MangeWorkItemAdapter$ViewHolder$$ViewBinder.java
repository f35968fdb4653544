/*
 * Binds the button, icon and name fields of MangeWorkItemAdapter.ViewHolder to views in the work
 * item row, and nulls them on unbind.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class MangeWorkItemAdapter$ViewHolder$$ViewBinder<T extends MangeWorkItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source, or findRequiredView fails naming the field. The views are
   * cast to Button, ImageView and TextView to match the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_work_item_btn, "field 'mBtn'");
    target.mBtn = finder.<Button>castView(view, R.id.cell_work_item_btn, "field 'mBtn'");
    view = finder.findRequiredView(source, R.id.cell_work_item_appicon, "field 'mIocn'");
    target.mIocn = finder.<ImageView>castView(view, R.id.cell_work_item_appicon, "field 'mIocn'");
    view = finder.findRequiredView(source, R.id.cell_work_item_appname, "field 'mAppName'");
    target.mAppName = finder.<TextView>castView(view, R.id.cell_work_item_appname, "field 'mAppName'");
  }

  /**
   * Nulling the fields lets the holder drop its row views.
   */
  @Override public void unbind(T target) {
    target.mBtn = null;
    target.mIocn = null;
    target.mAppName = null;
  }
}
