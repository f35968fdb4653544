/*
 * Connects the three view fields of a ChatGroupAdapter.ViewHolder to the widgets in a row by
 * resource id, and clears them again. bind must run before the holder's fields are read, and after
 * unbind those fields are null.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class ChatGroupAdapter$ViewHolder$$ViewBinder<T extends com.talvevik.damingbai.adapter.ChatGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the row, so each
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.image_friend_avatar, "field 'mGroupAvatar'");
    target.mGroupAvatar = finder.castView(view, R.id.image_friend_avatar, "field 'mGroupAvatar'");
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mGroupName'");
    target.mGroupName = finder.castView(view, R.id.text_friend_name, "field 'mGroupName'");
    view = finder.findRequiredView(source, R.id.cell_friends, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.cell_friends, "field 'mItemView'");
  }

  @Override
  public void unbind(T target) {
    target.mGroupAvatar = null;
    target.mGroupName = null;
    target.mItemView = null;
  }
}
