/*
 * Holds one department of an organisation: its guid, id, name, parent id, owning org id and member
 * count, plus a selection flag. It can be built empty, from a DeptFeed together with an org id,
 * from a guid alone, or from every persisted field.
 */
package com.talvevik.damingbai.db.entity;

import com.talvevik.damingbai.model.DeptFeed;

/**
 * 部门实体类
 */
public class Dept {


    /**
     * Never null when built from a DeptFeed, which falls back to ""; the other constructors and
     * setGuid can leave it null.
     */
    private String guid;
    private String deptId;
    private String deptName;
    private String parentID;//父部门id
    private String orgId;//所属公司
    /**
     * A primitive int, so it reads 0 until a constructor or setter supplies a count.
     */
    private int deptMemberNo;



    /**
     * No constructor sets it and toString leaves it out, so it starts false and only setSelect
     * changes it.
     */
    private boolean isSelect;//是否选择

    public Dept() {
    }

    /**
     * orgId comes from the argument rather than the feed, and parentID stays null.
     */
    public Dept(DeptFeed deptFeed,String orgId) {
        guid = deptFeed.getGuid();
        if(guid==null){
            guid="";
        }
        deptId = deptFeed.getDeptId();
        deptName = deptFeed.getDeptName();
        this.orgId=orgId;
        deptMemberNo = deptFeed.getDeptMemberNo();
    }

    public Dept(String guid) {
        this.guid = guid;
    }

    public Dept(String guid, String deptId, String deptName, String parentID, String orgId, Integer deptMemberNo) {
        this.guid = guid;
        this.deptId = deptId;
        this.deptName = deptName;
        this.parentID = parentID;
        this.orgId = orgId;
        // The Integer argument is unboxed into the int field, so a null deptMemberNo throws
        // NullPointerException.
        this.deptMemberNo=deptMemberNo;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getDeptMemberNo() {
        return deptMemberNo;
    }

    public void setDeptMemberNo(int deptMemberNo) {
        this.deptMemberNo = deptMemberNo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "Dept{" +
                "guid='" + guid + '\'' +
                ", deptId='" + deptId + '\'' +
                ", deptName='" + deptName + '\'' +
                ", parentID='" + parentID + '\'' +
                ", orgId='" + orgId + '\'' +
                ", deptMemberNo=" + deptMemberNo +
                '}';
    }
}
