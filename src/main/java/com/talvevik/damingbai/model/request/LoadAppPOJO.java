package com.talvevik.damingbai.model.request;

/**
 * 获取应用列表请求数据
 */
public class LoadAppPOJO {

    /**
     * Sent under the key orgid, as in DelWorkItemPOJO.
     */
    private String orgid;

    public LoadAppPOJO(String orgId) {
        this.orgid = orgId;
    }
}
