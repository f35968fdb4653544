/*
 * Binds the avatar, name, header letter and row container fields of FriendsAdapter.ViewHolder to
 * views in the row layout, and clears them on unbind.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class FriendsAdapter$ViewHolder$$ViewBinder<T extends FriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of the four ids fails at bind with the
   * quoted field name. Each view is then cast to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_friend_avatar, "field 'mFriendAvatar'");
    target.mFriendAvatar = finder.<ImageView>castView(view, R.id.image_friend_avatar, "field 'mFriendAvatar'");
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mFriendName'");
    target.mFriendName = finder.<TextView>castView(view, R.id.text_friend_name, "field 'mFriendName'");
    view = finder.findRequiredView(source, R.id.cell_friends_item, "field 'mItemView'");
    target.mItemView = finder.<RelativeLayout>castView(view, R.id.cell_friends_item, "field 'mItemView'");
    view = finder.findRequiredView(source, R.id.text_friend_category, "field 'mFriendCategory'");
    target.mFriendCategory = finder.<TextView>castView(view, R.id.text_friend_category, "field 'mFriendCategory'");
  }

  /**
   * Clearing the fields releases the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.mFriendAvatar = null;
    target.mFriendName = null;
    target.mItemView = null;
    target.mFriendCategory = null;
  }
}
