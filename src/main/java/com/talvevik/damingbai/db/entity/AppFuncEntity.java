/*
 * Holds one app function: an app id and function code paired with its URL, either set field by
 * field or copied from an AppFuncFeed.
 */
package com.talvevik.damingbai.db.entity;

import com.talvevik.damingbai.model.AppFuncFeed;

/**
 * 应用功能（功能编码与其 H5 地址）
 */
public class AppFuncEntity {

    /**
     * id is a nullable Long and stays null when the object is built from a feed or with the
     * no-argument constructor.
     */
    private Long id;
    private String appId;
    private String funcCode;
    private String url;

    public AppFuncEntity() {
    }

    public AppFuncEntity(Long id) {
        this.id = id;
    }

    public AppFuncEntity(Long id, String appId, String funcCode, String url) {
        this.id = id;
        this.appId = appId;
        this.funcCode = funcCode;
        this.url = url;
    }

    /**
     * Copies the app id, function code and URL and leaves id null. A null feed throws
     * NullPointerException.
     */
    public AppFuncEntity(AppFuncFeed appFuncFeed) {
        appId = appFuncFeed.getAppId();
        funcCode = appFuncFeed.getFuncCode();
        url = appFuncFeed.getUrl();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
