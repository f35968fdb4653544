/*
 * Holds one friend with identity, post, organization and avatar, plus the chat account name. The
 * two copy constructors derive that name as "user-" followed by the guid, so it always follows the
 * guid taken from the source. Everything else is plain accessors.
 */
package com.talvevik.damingbai.db.entity;

import com.talvevik.damingbai.model.BaseUserFeed;

/**
 * 好友
 */
public class FriendEntity {

    private String guid;
    private String userName;
    /**
     * This is the chat account name. Both copy constructors build it from guid; the other
     * constructors and the setter take it as given.
     */
    private String easemob_name;
    private String deptId;
    private String postId;
    private String postName;
    private String orgId;
    private String avatar;

    public FriendEntity() {
    }

    public FriendEntity(String guid) {
        this.guid = guid;
    }

    public FriendEntity(String guid, String userName, String easemob_name, String deptId, String postId, String postName, String orgId, String avatar) {
        this.guid = guid;
        this.userName = userName;
        this.easemob_name = easemob_name;
        this.deptId = deptId;
        this.postId = postId;
        this.postName = postName;
        this.orgId = orgId;
        this.avatar = avatar;
    }

    /**
     * Copies the friend-relevant fields from Employees. For guid "42", easemob_name becomes
     * "user-42". A null guid gives "user-null", because string concatenation writes null as text.
     */
    public FriendEntity(Employees employees) {
        guid = employees.getGuid();
        userName = employees.getUserName();
        easemob_name = "user-" + guid;
        deptId = employees.getDeptId();
        postId = employees.getPostId();
        postName = employees.getPostName();
        orgId = employees.getOrgId();
        avatar = employees.getAvatar();
    }

    /**
     * Only guid, userName, avatar and deptId are filled from the feed; postId, postName and orgId
     * stay null. deptId is set only when the feed has enterprise data.
     */
    public FriendEntity(BaseUserFeed userFeed) {
        guid = userFeed.getGuid();
        userName = userFeed.getUserName();
        easemob_name = "user-" + guid;
        avatar = userFeed.getAvatar();
        if (userFeed.getEnterprise() != null) {
            deptId = userFeed.getEnterprise().getDepartmentId();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEasemob_name() {
        return easemob_name;
    }

    public void setEasemob_name(String easemob_name) {
        this.easemob_name = easemob_name;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
