/*
 * Holds the four strings needed to check a code: mobile number, check code, source system tag and
 * function category, all set in one constructor with plain getters and setters.
 */
package com.talvevik.damingbai.model.request;

/**
 * 验证短信验证码请求数据
 */

public class ValidateAuthPOJO {

    /**
     * 手机号
     */
    String mobileNo;
    /**
     * 校验码
     */
    String checkNo;

    /**
     * mobileNo and checkNo above are package-private while fromSys and func are private; all four
     * still have public accessors.
     */
    private String fromSys;
    /**
     * 功能分类
     */
    private String func;

    /**
     * Order here is mobileNo, checkNo, fromSys, func, unlike SendAuthCodePOJO, which puts fromSys
     * first; all four are strings, so a mixed-up call still compiles.
     */
    public ValidateAuthPOJO(String mobileNo, String checkNo, String fromSys, String func) {
        this.mobileNo = mobileNo;
        this.checkNo = checkNo;
        this.fromSys = fromSys;
        this.func = func;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getFromSys() {
        return fromSys;
    }

    public void setFromSys(String fromSys) {
        this.fromSys = fromSys;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }
}
