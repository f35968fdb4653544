/*
 * Request body for a region change; the constructor takes the region before the user id.
 */
package com.talvevik.damingbai.model.request;

/**
 * 更改地区请求数据
 */
public class UpdateRegionPOJO {

    private String region;

    private String userId;

    public UpdateRegionPOJO(String region, String userId) {
        this.region = region;
        this.userId = userId;
    }
}
