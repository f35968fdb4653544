/*
 * Describes one app entry with its launch targets and its function entries; only getters exist, so
 * fields missing from the data stay null, apart from isSys, which reads false.
 */
package com.talvevik.damingbai.model;

import java.util.List;

/**
 * 应用(工作条目); the JSON keys match the field names. type is H5, APP or DEV.
 */
public class LoadAppFeed {

    private String appId;

    private String appName;

    private String appCode;

    private String orgAppId;

    private String orgId;

    private String type;

    /**
     * Boxed, so an absent order value is null; unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer seq;

    private boolean isSys;

    private String icon;

    private String uri;

    /**
     * Kept apart from uri; this class does not choose which of the two to open.
     */
    private String androidUri;

    private String security;

    /**
     * Null when the reply has no function entries; each element is an AppFuncFeed.
     */
    private List<AppFuncFeed> dmbAppFuncInfoList;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getOrgAppId() {
        return orgAppId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getType() {
        return type;
    }

    public Integer getSeq() {
        return seq;
    }

    public boolean isSys() {
        return isSys;
    }

    public String getIcon() {
        return icon;
    }

    public String getUri() {
        return uri;
    }

    public String getAndroidUri() {
        return androidUri;
    }

    public String getSecurity() {
        return security;
    }

    public List<AppFuncFeed> getDmbAppFuncInfoList() {
        return dmbAppFuncInfoList;
    }
}
