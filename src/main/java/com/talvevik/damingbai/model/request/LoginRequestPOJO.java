package com.talvevik.damingbai.model.request;

/**
 * 登录请求数据
 */
public class LoginRequestPOJO {

    private String loginName;

    private String password;

    /**
     * The userName argument (the phone) is sent under the key loginName.
     */
    public LoginRequestPOJO(String userName, String password) {
        this.loginName = userName;
        this.password = password;
    }
}
