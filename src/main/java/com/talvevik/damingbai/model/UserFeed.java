/*
 * Holds the user data returned after login or registration: identity and login keys, profile
 * fields, the list of roles, the department the user belongs to and the organization currently
 * selected. Only getters exist, so fields absent from the data stay null, except chainGroup in
 * CurrentOrg, which reads 0.
 */
package com.talvevik.damingbai.model;

import java.util.List;

/**
 * 登录/注册返回的用户数据; the JSON keys match the field names, with the parts roles, userInOrg
 * and currentOrg.
 */
public class UserFeed {

    private String guid;

    private String userKey;

    private String easePassword;

    private String userName;

    private String loginName;

    private String birthday;

    /**
     * true is male; null when the user has not set it.
     */
    private Boolean gender;

    private String region;

    private String avatar;

    /**
     * Null when the data has no roles; each entry is a RoleFeed.
     */
    private List<RoleFeed> roles;

    private UserInOrg userInOrg;

    private CurrentOrg currentOrg;

    public String getGuid() {
        return guid;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getEasePassword() {
        return easePassword;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Spelled getBirthDay here while BaseUserFeed uses getBirthday; both return a field named
     * birthday.
     */
    public String getBirthDay() {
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

    public List<RoleFeed> getRoles() {
        return roles;
    }

    public UserInOrg getUserInOrg() {
        return userInOrg;
    }

    public CurrentOrg getCurrentOrg() {
        return currentOrg;
    }

    /**
     * 用户所在部门
     */
    public static class UserInOrg {

        private String personName;

        private String phone;

        /**
         * A second department key next to departmentId; DeptEmployeeListRequestPOJO has a
         * departmentId field and no guid field.
         */
        private String departmentGuid;

        private String departmentId;

        private String departmentName;

        public String getPersonName() {
            return personName;
        }

        public String getPhone() {
            return phone;
        }

        public String getDepartmentGuid() {
            return departmentGuid;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }

    /**
     * 当前所在机构; chainGroup is a number, groupCode a number in a string.
     */
    public static class CurrentOrg {

        private String guid;

        private String groupId;

        /**
         * Primitive int, so a missing value reads as 0; OrgListPOJO takes chainGroup as an int
         * too.
         */
        private int chainGroup;

        /**
         * A string here but an int in AccountPOJO, so it must be parsed on the way;
         * Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String groupCode;

        private String orgName;

        public String getGuid() {
            return guid;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getChainGroup() {
            return chainGroup;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
