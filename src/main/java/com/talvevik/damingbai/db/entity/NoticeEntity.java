/*
 * Holds one company notice: its id, job type and subtype, content, add time, organization guid,
 * message time, read flag and owning user's guid. It has no logic beyond the constructors and
 * accessors.
 */
package com.talvevik.damingbai.db.entity;

/**
 * 企业通知（由 Gson 从通知消息的 JSON 生成，键名即字段名）
 */
public class NoticeEntity {

    private String id;
    private String jobType;
    private String subType;
    private String content;
    private String addTime;
    private String orgGuid;
    /**
     * msgTime is a primitive long and defaults to 0 when never set. It is kept separately from
     * addTime, which is text.
     */
    private long msgTime;
    /**
     * isRead is a primitive and defaults to false, so a new notice counts as unread until
     * setIsRead(true) is called.
     */
    private boolean isRead;
    /**
     * 所属用户id（UpdateV2 加入的 GUID 列）
     */
    private String guid;

    public NoticeEntity() {
    }

    public NoticeEntity(String id) {
        this.id = id;
    }

    /**
     * The arguments follow field order, with the owning user's guid last.
     */
    public NoticeEntity(String id, String jobType, String subType, String content, String addTime, String orgGuid, long msgTime, boolean isRead, String guid) {
        this.id = id;
        this.jobType = jobType;
        this.subType = subType;
        this.content = content;
        this.addTime = addTime;
        this.orgGuid = orgGuid;
        this.msgTime = msgTime;
        this.isRead = isRead;
        this.guid = guid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getOrgGuid() {
        return orgGuid;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

}
