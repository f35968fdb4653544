/*
 * Plain holder for one department: id, member count, name and guid, with getters and setters and
 * no extra logic.
 */
package com.talvevik.damingbai.model;

public class DeptFeed {

    private String deptId;

    /**
     * Primitive int, so a missing count reads as 0 rather than null.
     */
    private int deptMemberNo;

    private String deptName;

    private String guid;

    public String getDeptId() {
        return deptId;
    }

    /**
     * The parameter names use dep rather than dept, but each setter writes its matching dept
     * field.
     */
    public void setDeptId(String depId) {
        this.deptId = depId;
    }

    public int getDeptMemberNo() {
        return deptMemberNo;
    }

    public void setDeptMemberNo(int depMemberNo) {
        this.deptMemberNo = depMemberNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String depName) {
        this.deptName = depName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
