/*
 * Renders each EasyEMItem of the message list into a row_easy_conversation view, filling the
 * avatar, name, content line, time label and unread badge. getView branches on the item's type.
 * Conversation rows read the chat SDK for the group name and the latest text message. Friend-apply
 * rows read the InviteMsg and the invite service's unread count. Enterprise notice rows look up
 * the organisation name and the notice service's unread count for the "guid" saved in preferences.
 * The time and badge are then set the same way for every row.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.DateTimeUtil;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import java.util.List;

/**
 * 会话列表的行: 会话(单聊/群聊)、好友申请入口和企业通知, each with name, latest content, time and
 * unread count.
 */
public class EasyConversationAdapter extends ArrayAdapter<EasyEMItem> {

    public EasyConversationAdapter(Context context, int resource, List<EasyEMItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back with the previous item's content, so the texts, time and badge
        // visibility below are set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_easy_conversation, parent, false);
        }
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.easy_conversation_avatar);
        TextView nameView = (TextView) convertView.findViewById(R.id.easy_conversation_name);
        TextView messageView = (TextView) convertView.findViewById(R.id.easy_conversation_message);
        TextView timeView = (TextView) convertView.findViewById(R.id.easy_conversation_time);
        TextView unreadView = (TextView) convertView.findViewById(R.id.easy_conversation_unread);

        EasyEMItem item = getItem(position);
        // These defaults stay for the types with no branch below, ENTERPRISE_APPLY and
        // ENTERPRISE_RESPONSE, so the name and content texts are cleared and the badge is hidden.
        String name = null;
        String content = null;
        int unreadCount = 0;
        if (item.getItemType() == EasyEMItem.EMItemType.CONVERSATION) {
            EMConversation conversation = item.getConversation();
            if (conversation.isGroup()) {
                // 群会话的名字是群名
                EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.getUserName());
                // When the SDK returns no group for this id, the conversation's own user name is
                // shown instead.
                name = group != null ? group.getGroupName() : conversation.getUserName();
                avatarView.setImageResource(R.drawable.ease_group_avatar);
            } else {
                // The name given to the item's constructor wins; without one the conversation's
                // chat user name is used, and the avatar text is drawn from whichever name is
                // chosen.
                name = item.getUserName() != null ? item.getUserName() : conversation.getUserName();
                avatarView.setImageDrawable(AvatarUtil.getAvatarImgTextDrawable(getContext(), name));
            }
            // Content passed to the four-argument EasyEMItem constructor overrides the preview;
            // otherwise only a TXT last message gives a preview, so images or voice leave the
            // content line empty.
            if (item.getContent() != null) {
                content = item.getContent();
            } else {
                EMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage != null && lastMessage.getType() == EMMessage.Type.TXT) {
                    content = ((EMTextMessageBody) lastMessage.getBody()).getMessage();
                }
            }
            // For a conversation the badge counts this conversation's unread messages only.
            unreadCount = conversation.getUnreadMsgCount();
        } else if (item.getItemType() == EasyEMItem.EMItemType.FRIEND_APPLY) {
            InviteMsg inviteMsg = item.getInviteMessage();
            // a request that came before the colleagues were synced has no nickname saved with it
            String nickName = inviteMsg.getNickName() != null ? inviteMsg.getNickName()
                    : RegexUtil.getNickNameByEaseMobName(inviteMsg.getFrom());
            // The row title is a fixed string; the nickname and reason go into the content line,
            // e.g. nickName "Li" with an empty reason gives "Li " followed by the default request
            // text.
            name = getContext().getString(R.string.str_new_friend_apply_title);
            content = nickName + " " + (TextUtils.isEmpty(inviteMsg.getReason())
                    ? getContext().getString(R.string.Request_to_add_you_as_a_friend) : inviteMsg.getReason());
            avatarView.setImageDrawable(AvatarUtil.getAvatarImgTextDrawable(getContext(), nickName));
            // The badge takes the invite service's unread count, which is called with no argument
            // naming this invite.
            unreadCount = ServiceFactory.getInviteMsgService().getUnreadInviteMsgCount();
        } else if (item.getItemType() == EasyEMItem.EMItemType.ENTERPRISE_ACTION) {
            NoticeEntity noticeEntity = item.getNoticeEntity();
            // The row is titled with the organisation that owns the notice, found by the notice's
            // OrgGuid.
            name = ServiceFactory.getOrganizationService().getOrgNameByOrgId(noticeEntity.getOrgGuid());
            content = noticeEntity.getContent();
            avatarView.setImageDrawable(AvatarUtil.getAvatarImgTextDrawable(getContext(), name));
            // The unread count is scoped to this organisation and to the current user's guid read
            // from preferences.
            unreadCount = ServiceFactory.getNoticeService().getUnreadNoticeCount(noticeEntity.getOrgGuid(),
                    SPUtil.getStringContentPreferences(getContext(), "guid"));
        }
        nameView.setText(name);
        messageView.setText(content);
        // A time of zero or less, such as a conversation with no message and no saved time, shows
        // no label.
        timeView.setText(item.getTime() > 0 ? DateTimeUtil.getDateTimeLabel(item.getTime()) : "");
        // The badge appears only for a positive count and is hidden otherwise, so a recycled row
        // never keeps an old number.
        if (unreadCount > 0) {
            unreadView.setText(String.valueOf(unreadCount));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
