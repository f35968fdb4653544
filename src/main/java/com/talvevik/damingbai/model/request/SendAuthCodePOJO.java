/*
 * Holds three strings, a source system tag, a mobile number and a function category, all set
 * together in the constructor, with plain getters and setters.
 */
package com.talvevik.damingbai.model.request;

/**
 * 发送验证码请求数据
 */

public class SendAuthCodePOJO {

    /**
     * No default value; whatever the constructor receives is kept as is, including null.
     */
    private String fromSys;
    /**
     * 手机号
     */
    private String mobileNo;
    /**
     * 功能分类
     */
    private String func;


    /**
     * Argument order is fromSys, mobileNo, func; all three are strings, so a call with them
     * swapped still compiles and sends wrong values.
     */
    public SendAuthCodePOJO(String fromSys, String mobileNo, String func) {
        this.fromSys = fromSys;
        this.mobileNo = mobileNo;
        this.func = func;
    }

    public String getFromSys() {
        return fromSys;
    }

    public void setFromSys(String fromSys) {
        this.fromSys = fromSys;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }
}
