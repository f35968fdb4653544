/*
 * Binds the icon image, the name text and the clickable row layout of a work cell to the holder's
 * fields by id; unbind nulls all three.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class WorkAdapter$ViewHolder$$ViewBinder<T extends WorkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_work_icon, "field 'mWorkIcon'");
    target.mWorkIcon = finder.castView(view, R.id.image_work_icon, "field 'mWorkIcon'");
    view = finder.findRequiredView(source, R.id.text_work_name, "field 'mWorkName'");
    target.mWorkName = finder.castView(view, R.id.text_work_name, "field 'mWorkName'");
    // findRequiredView throws when the id is missing, and castView throws when the found view is
    // not of the field's type.
    view = finder.findRequiredView(source, R.id.btn_work_item, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.btn_work_item, "field 'mItemView'");
  }

  @Override
  public void unbind(T target) {
    target.mWorkIcon = null;
    target.mWorkName = null;
    target.mItemView = null;
  }
}
