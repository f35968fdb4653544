/*
 * Request body for one department's members, set once by the constructor; the three String
 * arguments go in the order departmentId, groupId, orgId.
 */
package com.talvevik.damingbai.model.request;

/**
 * 获取部门成员请求数据
 */
public class DeptEmployeeListRequestPOJO {

    private String departmentId;

    private String groupId;

    private String orgId;

    public DeptEmployeeListRequestPOJO(String departmentId, String groupId, String orgId) {
        this.departmentId = departmentId;
        this.groupId = groupId;
        this.orgId = orgId;
    }
}
