package com.talvevik.damingbai.bean;

import java.io.Serializable;

/**
 * 部门信息, an entry of OrgFeed's deptInfoList; the JSON keys are guid, parentId and deptName.
 */
public class BaseDepartmentInfo implements Serializable {

    private String guid;

    private String parentId;

    private String deptName;

    public String getGuid() {
        return guid;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDeptName() {
        return deptName;
    }
}
