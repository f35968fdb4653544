package com.talvevik.damingbai.model;

/**
 * 应用的功能入口 (e.g. funcCode appDetail); the JSON keys are appId, funcCode and url.
 */
public class AppFuncFeed {

    private String appId;

    private String funcCode;

    private String url;

    public String getAppId() {
        return appId;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public String getUrl() {
        return url;
    }
}
