/*
 * Request body for registration, set once by the constructor; all three arguments are Strings, so
 * swapped arguments still compile.
 */
package com.talvevik.damingbai.model.request;

/**
 * 注册请求数据
 */
public class RegisterRequestPOJO {

    private String userName;

    private String phoneNumber;

    private String password;

    public RegisterRequestPOJO(String userName, String phoneNumber, String password) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }
}
