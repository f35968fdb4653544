/*
 * Parses a register response whose user fields sit under data and then data again, with flat
 * getters that reach through both levels. Each getter falls back to 0 or an empty string when
 * either level is missing. Unlike the login variant it carries no user name.
 */
package com.talvevik.damingbai.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RegisterOvoParkFeed {
    private String result;

    @SerializedName("data")
    private MyFeed feed;

    /**
     * True only when result is exactly "ok", case-sensitive; null or empty gives false.
     */
    public boolean isSuccess(){
        return !TextUtils.isEmpty(result)&&"ok".equals(result);
    }

    public String getResult() {
        return result;
    }

    public long getTokenExpired(){
        // Example: a response with no data key leaves feed null and returns 0 without touching the
        // inner object.
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getTokenExpired():0;
    }

    public String getUserToken(){
        // If the inner object exists but has no token, the result is null, not the empty fallback.
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getToken():"";
    }

    public long getUserId(){
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getId():0;
    }

    /**
     * Middle level mapped from the outer data key; its own data key holds the registration fields.
     */
    class MyFeed{
        @SerializedName("data")
        private MyRegisterFeed feed;

        public MyRegisterFeed getFeed() {
            return feed;
        }

        public void setFeed(MyRegisterFeed feed) {
            this.feed = feed;
        }
    }

    /**
     * id and tokenExpired are primitive longs, so missing values read as 0.
     */
    class MyRegisterFeed{
        private long id;

        private String token;

        private long tokenExpired;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getTokenExpired() {
            return tokenExpired;
        }

        public void setTokenExpired(long tokenExpired) {
            this.tokenExpired = tokenExpired;
        }
    }
}
