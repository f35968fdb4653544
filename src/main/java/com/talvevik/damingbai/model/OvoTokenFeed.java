/*
 * Reads a response whose data object holds one token string, exposed read-only through getFeed and
 * getToken.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

public class OvoTokenFeed extends BaseFeed {
    @SerializedName("data")
    private Feed feed;

    public Feed getFeed() {
        return feed;
    }

    /**
     * getFeed returns null when data is absent, so check it before calling getToken.
     */
    public class Feed {

        String token;

        public Feed(String token){
            this.token=token;
        }

        public String getToken() {
            return token;
        }
    }
}
