/*
 * Holds one employee's profile: identity, contact details, post, organization, department and
 * personal data. It can be filled from an EmployeeFeed, with the organization and department ids
 * supplied by the caller, or from a UserFeed from login. The UserFeed constructor sets guid and
 * then delegates to updateEntityByFeed, so a new object and a later refresh fill the same fields
 * the same way. All other methods are plain accessors.
 */
package com.talvevik.damingbai.db.entity;

import com.talvevik.damingbai.model.EmployeeFeed;
import com.talvevik.damingbai.model.UserFeed;

/**
 * 员工实体类
 */
public class Employees {

    private String guid;
    private String userName;
    private String personName;
    private String phoneNumber;
    private String avatar;
    private String postId;
    private String postName;
    private String orgId;
    private String deptId;
    private String deptName;
    private String birthday;
    private String region;
    /**
     * true 男，false 女，null 未知
     */
    private Boolean gender;

    public Employees() {
    }

    public Employees(String guid) {
        this.guid = guid;
    }

    public Employees(String guid, String userName, String personName, String phoneNumber, String avatar, String postId, String postName, String orgId, String deptId, String deptName, String birthday, String region, Boolean gender) {
        this.guid = guid;
        this.userName = userName;
        this.personName = personName;
        this.phoneNumber = phoneNumber;
        this.avatar = avatar;
        this.postId = postId;
        this.postName = postName;
        this.orgId = orgId;
        this.deptId = deptId;
        this.deptName = deptName;
        this.birthday = birthday;
        this.region = region;
        this.gender = gender;
    }

    /**
     * guid comes from the feed's user id. personName, deptName, birthday, region and gender are
     * not set by this constructor and remain null.
     */
    public Employees(EmployeeFeed employeeFeed, String orgId, String deptId) {
        guid = employeeFeed.getUserId();
        userName = employeeFeed.getUserName();
        phoneNumber = employeeFeed.getPhoneNumber();
        avatar = employeeFeed.getAvatar();
        postId = employeeFeed.getPostId();
        postName = employeeFeed.getPostName();
        this.orgId = orgId;
        this.deptId = deptId;
    }

    /**
     * guid is set only here and not in updateEntityByFeed, so later refreshes from other feeds
     * keep this identity.
     */
    public Employees(UserFeed userFeed) {
        guid = userFeed.getGuid();
        updateEntityByFeed(userFeed);
    }

    /**
     * 用登录返回的个人信息更新
     */
    public void updateEntityByFeed(UserFeed userFeed) {
        // These five fields are overwritten unconditionally, so a null in the feed clears a value
        // stored earlier. postId and postName are never touched by this method.
        userName = userFeed.getUserName();
        avatar = userFeed.getAvatar();
        birthday = userFeed.getBirthDay();
        region = userFeed.getRegion();
        gender = userFeed.getGender();
        // The organization-related fields change only when the nested object is present. For
        // example, a feed without user-in-org data leaves personName, phoneNumber, deptId and
        // deptName as they were.
        if (userFeed.getUserInOrg() != null) {
            personName = userFeed.getUserInOrg().getPersonName();
            phoneNumber = userFeed.getUserInOrg().getPhone();
            deptId = userFeed.getUserInOrg().getDepartmentId();
            deptName = userFeed.getUserInOrg().getDepartmentName();
        }
        // orgId is taken from the current organization's guid and is kept unchanged when the feed
        // has no current organization.
        if (userFeed.getCurrentOrg() != null) {
            orgId = userFeed.getCurrentOrg().getGuid();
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

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

}
