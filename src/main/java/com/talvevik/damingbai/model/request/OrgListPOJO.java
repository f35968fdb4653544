/*
 * Request body for group and store lists, set once by the constructor; chainGroup is an int,
 * matching UserFeed.CurrentOrg.getChainGroup.
 */
package com.talvevik.damingbai.model.request;

/**
 * 获取集团与门店请求数据
 */
public class OrgListPOJO {

    private int chainGroup;

    private String groupId;

    private String orgId;

    private String userId;

    public OrgListPOJO(int chainGroup, String groupId, String orgId, String userId) {
        this.chainGroup = chainGroup;
        this.groupId = groupId;
        this.orgId = orgId;
        this.userId = userId;
    }
}
