/*
 * Connects the chat-settings screen's layout views to the activity's fields and click handlers,
 * finding each view by resource id inside the given source through ButterKnife's finder. bind must
 * run once the layout exists and before the activity reads any bound field; unbind clears the same
 * fields afterwards. Every click handler is wrapped in a debouncing listener, so a quick burst of
 * taps does not fire the handler again and again.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.SettingItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded to ChatSettingActivity, so the binder can write the activity's package-private
 * fields and call its package-private handlers directly.
 */
public class ChatSettingActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_msg.ChatSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each listener captures only target, never
    // this variable, so overwriting it later does not change earlier listeners.
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mTitle'");
    // This view both fills a field and gets a listener, so the cast and setOnClickListener must
    // both use the view returned by this same lookup.
    view = finder.findRequiredView(source, R.id.btn_delete_exit, "field 'mDeleteExitBtn' and method 'onExitBtnClicked'");
    target.mDeleteExitBtn = finder.castView(view, R.id.btn_delete_exit, "field 'mDeleteExitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onExitBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_group_name, "field 'mGroupNameItem' and method 'onGroupNameItemClick'");
    target.mGroupNameItem = finder.castView(view, R.id.item_group_name, "field 'mGroupNameItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onGroupNameItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_header_layout, "field 'mGroupHeaderLayout'");
    target.mGroupHeaderLayout = finder.castView(view, R.id.group_header_layout, "field 'mGroupHeaderLayout'");
    view = finder.findRequiredView(source, R.id.group_avatar, "field 'mGroupAvatar'");
    target.mGroupAvatar = finder.castView(view, R.id.group_avatar, "field 'mGroupAvatar'");
    view = finder.findRequiredView(source, R.id.text_group_name, "field 'mGroupName'");
    target.mGroupName = finder.castView(view, R.id.text_group_name, "field 'mGroupName'");
    view = finder.findRequiredView(source, R.id.item_group_member_layout, "field 'mGroupMemberLayout' and method 'onGroupMemberItemClick'");
    target.mGroupMemberLayout = finder.castView(view, R.id.item_group_member_layout, "field 'mGroupMemberLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onGroupMemberItemClick();
      }
    });
    // The member row, the avatar list and the show_user_list view all send their clicks to
    // onGroupMemberItemClick.
    view = finder.findRequiredView(source, R.id.recyclerview_members, "field 'mGroupMemberLRV' and method 'onGroupMemberItemClick'");
    target.mGroupMemberLRV = finder.castView(view, R.id.recyclerview_members, "field 'mGroupMemberLRV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onGroupMemberItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_group_member_count, "field 'mGroupMemberCount'");
    target.mGroupMemberCount = finder.castView(view, R.id.text_group_member_count, "field 'mGroupMemberCount'");
    // Bound as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.hide_divider, "field 'hide_divider'");
    target.hide_divider = view;
    view = finder.findRequiredView(source, R.id.item_add_member, "field 'mAddMemberItem' and method 'onAddMemberItemClick'");
    target.mAddMemberItem = finder.castView(view, R.id.item_add_member, "field 'mAddMemberItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAddMemberItemClick();
      }
    });
    // Views bound only for a click method get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'onNavigateBackBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNavigateBackBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_clear_history, "method 'onClearHistoryItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClearHistoryItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.show_user_list, "method 'onGroupMemberItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onGroupMemberItemClick();
      }
    });
  }

  /**
   * Sets to null exactly the eleven fields that bind assigned; the click listeners stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mDeleteExitBtn = null;
    target.mGroupNameItem = null;
    target.mGroupHeaderLayout = null;
    target.mGroupAvatar = null;
    target.mGroupName = null;
    target.mGroupMemberLayout = null;
    target.mGroupMemberLRV = null;
    target.mGroupMemberCount = null;
    target.hide_divider = null;
    target.mAddMemberItem = null;
  }
}
