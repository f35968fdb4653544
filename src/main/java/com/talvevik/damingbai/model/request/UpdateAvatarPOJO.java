/*
 * Request body for a new avatar: the user id and the image text, set once by the constructor.
 */
package com.talvevik.damingbai.model.request;

/**
 * 上传头像请求数据
 */
public class UpdateAvatarPOJO {

    private String userId;

    /**
     * 头像图片的Base64字符串
     */
    private String avatar;

    public UpdateAvatarPOJO(String userId, String avatar) {
        this.userId = userId;
        this.avatar = avatar;
    }
}
