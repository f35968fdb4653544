/*
 * Wraps one message-list entry with its type, its source object and a sort time fixed at
 * construction. Plain conversation items take the last message's time, or a saved preference when
 * there is no message. Friend-apply items and the four-argument conversation form take the
 * invite's time, and notices take their message time. compareTo puts larger times first, so an
 * ascending sort lists the newest entry at the top.
 */
package com.talvevik.damingbai.bean;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.util.SPUtil;

/**
 * One row of the message list: a conversation, the friend-apply entry or an enterprise notice.
 * Sorts newest first by the time of what the row shows.
 */
public class EasyEMItem implements Comparable<EasyEMItem> {

    public enum EMItemType {
        CONVERSATION, FRIEND_APPLY, ENTERPRISE_ACTION, ENTERPRISE_APPLY, ENTERPRISE_RESPONSE
    }

    /**
     * The type tells which source field is set: conversation, inviteMessage or noticeEntity; the
     * others stay null.
     */
    private EMItemType itemType;
    private EMConversation conversation;
    private InviteMsg inviteMessage;
    private NoticeEntity noticeEntity;
    private String userName;
    private String content;
    private long time;

    /**
     * The time is a snapshot: messages arriving later do not move the item until a new one is
     * built.
     */
    public EasyEMItem(EMConversation conversation, String userName) {
        this.itemType = EMItemType.CONVERSATION;
        this.conversation = conversation;
        this.userName = userName;
        EMMessage lastMessage = conversation.getLastMessage();
        // A conversation without messages takes the time saved under "<userName>-<type>", as
        // MsgPresenter sorts it.
        this.time = lastMessage != null ? lastMessage.getMsgTime()
                : SPUtil.getLongContentPreferences(DMBApplication.getInstance(),
                conversation.getUserName() + "-" + conversation.getType().toString());
    }

    public EasyEMItem(InviteMsg inviteMsg) {
        this.itemType = EMItemType.FRIEND_APPLY;
        this.inviteMessage = inviteMsg;
        // userName is the invite's nickname and may be null; the adapter falls back to a name
        // parsed from the sender.
        this.userName = inviteMsg.getNickName();
        this.time = inviteMsg.getTime();
    }

    /**
     * Typed as a conversation but sorted by the invite's time; the given content replaces the
     * last-message preview in the adapter, and inviteMsg must not be null.
     */
    public EasyEMItem(EMConversation conversation, String userName, String content, InviteMsg inviteMsg) {
        this.itemType = EMItemType.CONVERSATION;
        this.conversation = conversation;
        this.userName = userName;
        this.content = content;
        this.inviteMessage = inviteMsg;
        this.time = inviteMsg.getTime();
    }

    public EasyEMItem(NoticeEntity noticeEntity) {
        this.itemType = EMItemType.ENTERPRISE_ACTION;
        this.noticeEntity = noticeEntity;
        this.time = noticeEntity.getMsgTime();
    }

    public EMItemType getItemType() {
        return itemType;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public InviteMsg getInviteMessage() {
        return inviteMessage;
    }

    public NoticeEntity getNoticeEntity() {
        return noticeEntity;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(EasyEMItem another) {
        // Comparing instead of subtracting avoids overflow of long times, e.g. this 100 and
        // another 200 returns 1, so 100 sorts after 200; equal times return 0.
        if (time == another.time) {
            return 0;
        }
        return another.time > time ? 1 : -1;
    }
}
