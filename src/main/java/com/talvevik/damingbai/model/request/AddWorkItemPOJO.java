package com.talvevik.damingbai.model.request;

import java.util.List;

/**
 * 启用工作条目请求数据
 */
public class AddWorkItemPOJO {

    /**
     * The list holds app ids (a disabled app has no orgAppId yet) and is sent under appIdList.
     */
    private List<String> appIdList;

    private String orgid;

    public AddWorkItemPOJO(List<String> orgAppIdList, String orgId) {
        this.appIdList = orgAppIdList;
        this.orgid = orgId;
    }
}
