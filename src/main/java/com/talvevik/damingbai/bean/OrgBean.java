/*
 * A mutable holder for an address-book row that names an organisation, a department or both.
 * isdept, false by default, tells which pair of id and name the row stands for. Being Serializable
 * lets the bean travel in intents and fragment arguments.
 */
package com.talvevik.damingbai.bean;

import java.io.Serializable;

/**
 * 通讯录中的一行: an organisation, or a department when isdept is true. Travels in intents and
 * fragment arguments.
 */
public class OrgBean implements Serializable {

    private String orgId;

    private String orgName;

    private String deptId;

    private String deptName;

    /**
     * Decides whether the dept fields or the org fields describe the row; defaults to false.
     */
    private boolean isdept;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public boolean isdept() {
        return isdept;
    }

    public void setIsdept(boolean isdept) {
        this.isdept = isdept;
    }
}
