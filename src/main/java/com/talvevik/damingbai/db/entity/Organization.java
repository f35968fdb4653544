/*
 * Holds an organization's guid and name, either set directly or copied from a
 * BaseOrganizationInfo.
 */
package com.talvevik.damingbai.db.entity;

import com.talvevik.damingbai.bean.BaseOrganizationInfo;

/**
 * 公司（集团与门店）实体类
 */
public class Organization {

    private String guid;
    private String orgName;

    public Organization() {
    }

    public Organization(String guid) {
        this.guid = guid;
    }

    public Organization(String guid, String orgName) {
        this.guid = guid;
        this.orgName = orgName;
    }

    /**
     * Copies only the guid and name. A null info object throws NullPointerException.
     */
    public Organization(BaseOrganizationInfo organizationInfo) {
        guid = organizationInfo.getGuid();
        orgName = organizationInfo.getOrgName();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
