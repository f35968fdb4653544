/*
 * Request body for several users' details; the list is stored by reference, so later changes to it
 * show up in this object.
 */
package com.talvevik.damingbai.model.request;

import java.util.List;

/**
 * 批量获取用户详细数据请求数据
 */
public class UserDetailRequestPOJO {

    private String orgId;

    private List<String> userIds;

    public UserDetailRequestPOJO(String orgId, List<String> userIds) {
        this.orgId = orgId;
        this.userIds = userIds;
    }
}
