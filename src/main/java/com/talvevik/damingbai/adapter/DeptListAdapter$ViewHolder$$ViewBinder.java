/*
 * Fills the seven view fields of a DeptListAdapter.ViewHolder from a department row and later
 * clears them. Each field is found by its id and cast to its declared type, except mView, which is
 * a plain View and is stored without a cast. unbind nulls all seven fields so the holder drops its
 * widgets.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class DeptListAdapter$ViewHolder$$ViewBinder<T extends com.talvevik.damingbai.adapter.DeptListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are independent of each other, but all must succeed. bind stops at the first missing
    // view.
    view = finder.findRequiredView(source, R.id.check_item, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.check_item, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.text_item_dept_name, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.text_item_dept_name, "field 'mDeptName'");
    view = finder.findRequiredView(source, R.id.rl_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.rl_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.text_item_person_number, "field 'mPersonNum'");
    target.mPersonNum = finder.castView(view, R.id.text_item_person_number, "field 'mPersonNum'");
    view = finder.findRequiredView(source, R.id.image_setting_arrow, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.image_setting_arrow, "field 'mNext'");
    view = finder.findRequiredView(source, R.id.item_dept_layout, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.item_dept_layout, "field 'mItemView'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mView'");
    // No cast is needed because mView is declared as View. The lookup still fails if view_line is
    // absent.
    target.mView = view;
  }

  @Override
  public void unbind(T target) {
    target.mCheckBox = null;
    target.mDeptName = null;
    target.mGroup = null;
    target.mPersonNum = null;
    target.mNext = null;
    target.mItemView = null;
    target.mView = null;
  }
}
