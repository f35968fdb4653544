/*
 * Wraps a list of DeptFeed entries filled from the dataList key; the list is null when that key is
 * missing.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeptListFeed extends BaseFeed {
    @SerializedName("dataList")
    private List<DeptFeed> deptFeedList;

    public List<DeptFeed> getDeptFeedList() {
        return deptFeedList;
    }

    public void setDeptFeedList(List<DeptFeed> deptFeedList) {
        this.deptFeedList = deptFeedList;
    }
}
