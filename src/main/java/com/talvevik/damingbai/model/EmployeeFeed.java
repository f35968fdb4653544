/*
 * Holds one department member as read from a reply; only getters exist, so any field absent from
 * the data is null.
 */
package com.talvevik.damingbai.model;

/**
 * 部门成员; the JSON keys match the field names.
 */
public class EmployeeFeed {

    private String userId;

    /**
     * An id paired with the readable postName.
     */
    private String postId;

    private String postName;

    private String userName;

    private String phoneNumber;

    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }
}
