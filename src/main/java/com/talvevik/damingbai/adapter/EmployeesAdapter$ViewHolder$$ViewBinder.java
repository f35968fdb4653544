/*
 * Binds the four view fields of EmployeesAdapter.ViewHolder from a row view through ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;

import com.talvevik.damingbai.R;

public class EmployeesAdapter$ViewHolder$$ViewBinder<T extends EmployeesAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every id must be in cell_employees_item with a matching view type, or binding throws.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not the field's type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.check_employees, "field 'mEmployCheck'");
    target.mEmployCheck = finder.castView(view, R.id.check_employees, "field 'mEmployCheck'");
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mEmployeName'");
    target.mEmployeName = finder.castView(view, R.id.text_friend_name, "field 'mEmployeName'");
    view = finder.findRequiredView(source, R.id.cell_friends, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.cell_friends, "field 'mItemView'");
    view = finder.findRequiredView(source, R.id.image_friend_avatar, "field 'mImageAvatar'");
    target.mImageAvatar = finder.castView(view, R.id.image_friend_avatar, "field 'mImageAvatar'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mEmployCheck = null;
    target.mEmployeName = null;
    target.mItemView = null;
    target.mImageAvatar = null;
  }
}
