package com.talvevik.damingbai.model.request;

/**
 * 修改密码请求数据
 */
public class UpdatePwdPOJO {

    private String newPassword;

    private String oldPassword;

    private String userId;

    /**
     * The argument order is new password, old password, user id.
     */
    public UpdatePwdPOJO(String newPassword, String oldPassword, String userId) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.userId = userId;
    }
}
