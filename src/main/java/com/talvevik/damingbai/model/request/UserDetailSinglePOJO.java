/*
 * Request body for one user's details, set once by the constructor: orgId first, then userId.
 */
package com.talvevik.damingbai.model.request;

/**
 * 获取单个用户详细数据请求数据
 */
public class UserDetailSinglePOJO {

    private String orgId;

    private String userId;

    public UserDetailSinglePOJO(String orgId, String userId) {
        this.orgId = orgId;
        this.userId = userId;
    }
}
