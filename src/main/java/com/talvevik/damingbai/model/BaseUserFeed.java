/*
 * Holds one user's profile as read from a reply, with an optional nested Enterprise block for the
 * user's place in an organization; both classes expose only getters, so their fields stay null
 * until something writes the fields directly.
 */
package com.talvevik.damingbai.model;

/**
 * 用户详细数据(动态); the JSON keys match the field names, the enterprise part sits under enterprise.
 */
public class BaseUserFeed {

    private String guid;

    private String userName;

    private String birthday;

    /**
     * true is male; null when the user has not set it.
     */
    private Boolean gender;

    private String region;

    private String avatar;

    /**
     * Null when the reply carries no enterprise part, so check it before calling its getters.
     */
    private Enterprise enterprise;

    public String getGuid() {
        return guid;
    }

    public String getUserName() {
        return userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public Boolean getGender() {
        return gender;
    }

    public String getRegion() {
        return region;
    }

    public String getAvatar() {
        return avatar;
    }

    public Enterprise getEnterprise() {
        return enterprise;
    }

    /**
     * 用户在企业中的信息
     */
    public static class Enterprise {

        private String personName;

        /**
         * An id beside the readable departmentName; UserFeed.UserInOrg carries a departmentGuid in
         * addition to this id.
         */
        private String departmentId;

        private String departmentName;

        private String phone;

        public String getPersonName() {
            return personName;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
