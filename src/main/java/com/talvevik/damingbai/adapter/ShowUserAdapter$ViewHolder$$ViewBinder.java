/*
 * Finds the name text, the row layout, the avatar image and the owner label by id in an inflated
 * user row. It assigns each one to the matching holder field, and unbind sets all four back to
 * null.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class ShowUserAdapter$ViewHolder$$ViewBinder<T extends ShowUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is absent, and each cast throws if the view is a different
    // type, with the field name in the message.
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mEmployeName'");
    target.mEmployeName = finder.castView(view, R.id.text_friend_name, "field 'mEmployeName'");
    view = finder.findRequiredView(source, R.id.cell_friends, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.cell_friends, "field 'mItemView'");
    view = finder.findRequiredView(source, R.id.image_friend_avatar, "field 'mImageAvatar'");
    target.mImageAvatar = finder.castView(view, R.id.image_friend_avatar, "field 'mImageAvatar'");
    view = finder.findRequiredView(source, R.id.show_main_group, "field 'mShowMainGroup'");
    target.mShowMainGroup = finder.castView(view, R.id.show_main_group, "field 'mShowMainGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mEmployeName = null;
    target.mItemView = null;
    target.mImageAvatar = null;
    target.mShowMainGroup = null;
  }
}
