/*
 * Wraps the user returned by a register call, taken from the data key, with a toString for
 * logging.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

public class RegisterFeed extends BaseFeed {

    /**
     * Filled from the response's data key; null if that key is missing.
     */
    @SerializedName("data")
    private UserFeed userFeed;

    public UserFeed getUserFeed() {
        return userFeed;
    }

    public void setUserFeed(UserFeed userFeed) {
        this.userFeed = userFeed;
    }

    @Override
    public String toString() {
        return "LoginFeed{" +
                "userFeed=" + userFeed +
                '}';
    }
}
