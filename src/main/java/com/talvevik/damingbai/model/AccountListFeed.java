/*
 * Wraps the account entries that Gson fills from the dataList key; the list stays null if that key
 * is missing and is returned as stored.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账户明细
 */
public class AccountListFeed extends BaseFeed {
    /**
     * The annotation links the dataList key to this field, whatever the field is called.
     */
    @SerializedName("dataList")
    private List<AccountFeed> accountFeedList;

    public List<AccountFeed> getAccountFeedList() {
        return accountFeedList;
    }

    public void setAccountFeedList(List<AccountFeed> accountFeedList) {
        this.accountFeedList = accountFeedList;
    }
}
