/*
 * Models an org structure response: a data object with parent id, parent name and two untyped
 * lists, and no accessors.
 */
package com.talvevik.damingbai.model;

import java.util.List;

/**
 * 组织结构返回数据
 */
public class OrgStructureFeed {

    private OrgStructureFeedLite data;

    class OrgStructureFeedLite {

        private String parentOrgId;

        private String parentOrgName;

        private List<Object> orgList;

        private List<Object> deptList;
    }
}
