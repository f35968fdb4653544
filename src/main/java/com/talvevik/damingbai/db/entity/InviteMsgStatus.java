/*
 * Enumerates friend-request and group-invitation states, each with a fixed code from 1 to 9
 * returned by value().
 */
package com.talvevik.damingbai.db.entity;

/**
 * 申请与通知状态
 */
public enum InviteMsgStatus {
    /**
     * 好友邀请
     */
    BEINVITEED(1),
    /**
     * 对方拒绝了请求
     */
    BEREFUSED(2),
    /**
     * 已经同意并且同意好友请求 或者已经添加此联系人
     */
    BEAGREED(3),
    /**
     * 好友申请
     */
    BEAPPLYED(4),
    /**
     * 同意别人的好友申请
     */
    AGREED(5),
    /**
     * 拒绝别人的好友申请
     */
    REFUSED(6),


    GROUPINVITATION(7),
    GROUPINVITATION_ACCEPTED(8),
    GROUPINVITATION_DECLINED(9);

    /**
     * The codes are set explicitly, so reordering the constants does not change stored values.
     */
    private final int value;

    private InviteMsgStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

}
