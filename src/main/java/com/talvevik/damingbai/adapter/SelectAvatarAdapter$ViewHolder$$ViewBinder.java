/*
 * Finds the avatar image and the row layout by id in an inflated row and stores them in the
 * holder's two fields; unbind clears both.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class SelectAvatarAdapter$ViewHolder$$ViewBinder<T extends SelectAvatarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.item_layout, "field 'mItemView'");
  }

  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mItemView = null;
  }
}
