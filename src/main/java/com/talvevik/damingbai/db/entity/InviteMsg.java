/*
 * Holds one invitation or application record: the sender, the group it concerns, the reason, its
 * InviteMsgStatus, the isInviteFromMe flag, an unread count, a time, and the group inviter and
 * nickname. Every field has an object type, so each may be null, and no constructor or setter
 * checks values.
 */
package com.talvevik.damingbai.db.entity;

/**
 * 邀请消息
 */
public class InviteMsg {
    /**
     * Null after the no-argument constructor; the id-only constructor sets just this field.
     */
    private Long id;

    private String from;

    private String groupId;

    private String groupName;

    private String reason;

    /**
     * An enum whose integer code, returned by value(), is what InviteMesageStatusConvert reads and
     * writes.
     */
    private InviteMsgStatus status;

    /**
     * A Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean isInviteFromMe;

    private Integer unreadMsgCount;

    private Long time;

    private String groupInviter;

    private String nickName;

    public InviteMsg() {
    }

    public InviteMsg(Long id) {
        this.id = id;
    }

    /**
     * Arguments are taken by position in field order, so swapping two Strings such as groupId and
     * groupName raises no error.
     */
    public InviteMsg(Long id, String from, String groupId, String groupName, String reason, InviteMsgStatus status, Boolean isInviteFromMe, Integer unreadMsgCount, Long time, String groupInviter, String nickName) {
        this.id = id;
        this.from = from;
        this.groupId = groupId;
        this.groupName = groupName;
        this.reason = reason;
        this.status = status;
        this.isInviteFromMe = isInviteFromMe;
        this.unreadMsgCount = unreadMsgCount;
        this.time = time;
        this.groupInviter = groupInviter;
        this.nickName = nickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMsgStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMsgStatus status) {
        this.status = status;
    }

    public Boolean getIsInviteFromMe() {
        return isInviteFromMe;
    }

    public void setIsInviteFromMe(Boolean isInviteFromMe) {
        this.isInviteFromMe = isInviteFromMe;
    }

    public Integer getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(Integer unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Includes every field; status prints as its constant name, for example AGREED, since
     * InviteMsgStatus does not override toString.
     */
    @Override
    public String toString() {
        return "InviteMsg{" +
                "id=" + id +
                ", from='" + from + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", reason='" + reason + '\'' +
                ", status=" + status +
                ", isInviteFromMe=" + isInviteFromMe +
                ", unreadMsgCount=" + unreadMsgCount +
                ", time=" + time +
                ", groupInviter='" + groupInviter + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
