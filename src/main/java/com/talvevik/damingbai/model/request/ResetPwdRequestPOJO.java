/*
 * Request body for resetting a password; the passWord argument is stored in the password field.
 */
package com.talvevik.damingbai.model.request;

/**
 * 找回密码请求数据
 */
public class ResetPwdRequestPOJO {

    private String loginName;

    private String password;

    public ResetPwdRequestPOJO(String loginName, String passWord) {
        this.loginName = loginName;
        this.password = passWord;
    }
}
