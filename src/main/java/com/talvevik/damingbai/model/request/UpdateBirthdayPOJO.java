/*
 * Request body for a birthday change; the constructor takes the birthday before the user id.
 */
package com.talvevik.damingbai.model.request;

/**
 * 更改生日请求数据
 */
public class UpdateBirthdayPOJO {

    private String birthday;

    private String userId;

    public UpdateBirthdayPOJO(String birthday, String userId) {
        this.birthday = birthday;
        this.userId = userId;
    }
}
