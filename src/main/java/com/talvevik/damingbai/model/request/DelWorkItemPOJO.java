/*
 * Carries a list of org app ids and one org id, both set together in the constructor. The list is
 * stored as given, so later changes by the caller show up here.
 */
package com.talvevik.damingbai.model.request;

import java.util.List;

/**
 * 删除工作条目请求数据
 */

public class DelWorkItemPOJO {

    /**
     * Note that orgid is all lowercase, unlike orgAppIdList; any serializer keyed on field names
     * sends it spelled that way.
     */
    private List<String> orgAppIdList;

    private String orgid;

    public DelWorkItemPOJO(List<String> orgAppIdList, String orgid) {
        this.orgAppIdList = orgAppIdList;
        this.orgid = orgid;
    }

    public List<String> getOrgAppIdList() {
        return orgAppIdList;
    }

    public void setOrgAppIdList(List<String> orgAppIdList) {
        this.orgAppIdList = orgAppIdList;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
}
