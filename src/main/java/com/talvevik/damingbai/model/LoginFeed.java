/*
 * Wraps the user returned by a login call, taken from the data key, and prints it in toString.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

public class LoginFeed extends BaseFeed {

    @SerializedName("data")
    private UserFeed userFeed;

    public UserFeed getUserFeed() {
        return userFeed;
    }

    public void setUserFeed(UserFeed userFeed) {
        this.userFeed = userFeed;
    }

    /**
     * Output relies on UserFeed's own toString for the nested fields.
     */
    @Override
    public String toString() {
        return "LoginFeed{" +
                "userFeed=" + userFeed +
                '}';
    }
}
