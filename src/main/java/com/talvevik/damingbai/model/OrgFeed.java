/*
 * Holds one level of an organization tree: the parent org's id and name plus the child
 * organizations and departments beneath it. The fields carry no @SerializedName annotations, so
 * Gson maps them by their own names. OrgStruFeed carries it as its data payload.
 */
package com.talvevik.damingbai.model;

import com.talvevik.damingbai.bean.BaseDepartmentInfo;
import com.talvevik.damingbai.bean.BaseOrganizationInfo;

import java.util.List;

public class OrgFeed extends BaseFeed {
    /**
     * Only takes effect if the class is Serializable; it pins the serialized version at 1 however
     * the fields change.
     */
    private static final long serialVersionUID = 1L;
    private String parentOrgId;

    private String parentOrgName;

    /**
     * Child organizations and departments arrive as separate lists; either may be null when its
     * key is absent.
     */
    private List<BaseOrganizationInfo> orgInfoList;
    private List<BaseDepartmentInfo> deptInfoList;

    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public void setParentOrgName(String parentOrgName) {
        this.parentOrgName = parentOrgName;
    }

    public List<BaseOrganizationInfo> getOrgInfoList() {
        return orgInfoList;
    }

    public void setOrgInfoList(List<BaseOrganizationInfo> orgInfoList) {
        this.orgInfoList = orgInfoList;
    }

    public List<BaseDepartmentInfo> getDeptInfoList() {
        return deptInfoList;
    }

    public void setDeptInfoList(List<BaseDepartmentInfo> deptInfoList) {
        this.deptInfoList = deptInfoList;
    }

    /**
     * Prints both lists through their own toString, so the output grows with the number of
     * children.
     */
    @Override
    public String toString() {
        return "OrgFeed{" +
                "parentOrgId='" + parentOrgId + '\'' +
                ", parentOrgName='" + parentOrgName + '\'' +
                ", orgInfoList=" + orgInfoList +
                ", deptInfoList=" + deptInfoList +
                '}';
    }
}
