package com.talvevik.damingbai.bean;

import java.io.Serializable;

/**
 * 门店(机构)信息, an entry of OrgFeed's orgInfoList; the JSON keys are guid and orgName.
 */
public class BaseOrganizationInfo implements Serializable {

    private String guid;

    private String orgName;

    public String getGuid() {
        return guid;
    }

    public String getOrgName() {
        return orgName;
    }
}
