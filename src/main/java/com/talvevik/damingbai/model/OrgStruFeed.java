/*
 * Wraps the organization tree response, taking its OrgFeed from the data key and printing it in
 * toString.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

public class OrgStruFeed extends BaseFeed {
    @SerializedName("data")
    private OrgFeed orgFeed;

    public OrgFeed getOrgFeed() {
        return orgFeed;
    }

    public void setOrgFeed(OrgFeed orgFeed) {
        this.orgFeed = orgFeed;
    }

    /**
     * Prints the nested OrgFeed through its own toString.
     */
    @Override
    public String toString() {
        return "OrgStruFeed{" +
                "orgFeed=" + orgFeed +
                '}';
    }
}
