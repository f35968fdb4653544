/*
 * Request body for a gender change; the primitive sex field cannot carry null, unlike the Boolean
 * gender in the feeds.
 */
package com.talvevik.damingbai.model.request;

/**
 * 更改性别请求数据
 */
public class UpdateGenderPOJO {

    /**
     * true is male.
     */
    private boolean sex;

    private String userId;

    public UpdateGenderPOJO(boolean sex, String userId) {
        this.sex = sex;
        this.userId = userId;
    }
}
