/*
 * Wraps one id: the constructor takes a guid and stores it as authUserId, so that is the field
 * name any serializer sees.
 */
package com.talvevik.damingbai.model.request;

/**
 * 获取停车云系统 Token
 */
public class OvoParkTokenPOJO {

    private String authUserId;

    public OvoParkTokenPOJO(String guid) {
        this.authUserId = guid;
    }

    public String getAuthUserId() {
        return authUserId;
    }

    public void setAuthUserId(String authUserId) {
        this.authUserId = authUserId;
    }
}
