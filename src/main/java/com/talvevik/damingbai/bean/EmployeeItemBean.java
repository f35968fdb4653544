/*
 * Copies five fields from an Employees entity and adds isSelect, the row's check state, which
 * starts false. isSelect is the only field with a setter. Being Serializable lets the bean travel
 * in intents.
 */
package com.talvevik.damingbai.bean;

import com.talvevik.damingbai.db.entity.Employees;

import java.io.Serializable;

/**
 * 人员列表的一行, made from an Employees row; isSelect is the row's check state. Travels in
 * intents (EmployeeBean, searchmembers).
 */
public class EmployeeItemBean implements Serializable {

    private String guid;

    private String userName;

    private String avatar;

    private String deptId;

    private String orgId;

    /**
     * EmployeesAdapter reads this after each tap callback to set the row's checkbox.
     */
    private boolean isSelect;

    public EmployeeItemBean(Employees employees) {
        this.guid = employees.getGuid();
        this.userName = employees.getUserName();
        this.avatar = employees.getAvatar();
        this.deptId = employees.getDeptId();
        this.orgId = employees.getOrgId();
    }

    public String getGuid() {
        return guid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getOrgId() {
        return orgId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Callers flip this in onItemClick before the adapter re-reads it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
