/*
 * Request body for the department list, set once by the constructor: groupId first, then orgId.
 */
package com.talvevik.damingbai.model.request;

/**
 * 获取部门列表请求数据
 */
public class DeptListRequestPOJO {

    private String groupId;

    private String orgId;

    public DeptListRequestPOJO(String groupId, String orgId) {
        this.groupId = groupId;
        this.orgId = orgId;
    }
}
