/*
 * Parses a login response whose user fields sit two levels down, under data and then data again,
 * and offers flat getters that reach through both levels. Each getter returns 0 or an empty string
 * when either level is missing, so callers need no null checks of their own. isSuccess looks only
 * at the result field, so a successful response can still carry empty user fields.
 */
package com.talvevik.damingbai.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LoginOvoParkFeed {
    private String result;

    @SerializedName("data")
    private MyFeed feed;

    /**
     * True only when result is exactly "ok", case-sensitive; null, empty or any other text gives
     * false.
     */
    public boolean isSuccess(){
        return !TextUtils.isEmpty(result)&&"ok".equals(result);
    }

    public String getResult() {
        return result;
    }

    public long getTokenExpired(){
        // Example: data present but its inner data null passes the first check, fails the second,
        // and returns 0.
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getTokenExpired():0;
    }

    public String getUserToken(){
        // The empty-string fallback covers missing levels only; if the inner object exists without
        // a token, getToken returns null.
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getToken():"";
    }

    public String getUserName(){
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getUserName():"";
    }


    public long getUserId(){
        // Primitive long in the inner object, so an id missing from the JSON also reads as 0.
        return feed!=null&&feed.getFeed()!=null?feed.getFeed().getId():0;
    }


    /**
     * Middle level that maps the outer data object; its own data key holds the user fields.
     */
    class MyFeed{
        @SerializedName("data")
        private MyLoginFeed feed;

        public MyLoginFeed getFeed() {
            return feed;
        }
    }

    /**
     * Innermost user record; id and tokenExpired are primitive longs, so missing values read as 0.
     */
    class MyLoginFeed{
        private long id;

        private String token;

        private long tokenExpired;

        private String userName;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
