/*
 * Request body for account details, filled once by the constructor with no setters; note the
 * all-lower-case field spelling orgid and the int groupCode.
 */
package com.talvevik.damingbai.model.request;

/**
 * 查询账户明细请求数据
 */
public class AccountPOJO {

    private String orgid;

    private String groupId;

    private String authUserId;

    private int groupCode;

    public AccountPOJO(String orgid, String groupId, String authUserId, int groupCode) {
        this.orgid = orgid;
        this.groupId = groupId;
        this.authUserId = authUserId;
        this.groupCode = groupCode;
    }
}
