/*
 * Wraps a list of LoadAppFeed entries that Gson fills from the dataList key; the getter returns
 * null when that key is absent.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadAppListFeed extends BaseFeed {
    @SerializedName("dataList")
    private List<LoadAppFeed> loadAppFeedList;

    public List<LoadAppFeed> getLoadAppFeedList() {
        return loadAppFeedList;
    }

    public void setLoadAppFeedList(List<LoadAppFeed> loadAppFeedList) {
        this.loadAppFeedList = loadAppFeedList;
    }
}
