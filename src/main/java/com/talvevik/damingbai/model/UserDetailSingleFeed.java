/*
 * Holds one BaseUserFeed under the data key, mapped by field name; it is null when absent.
 */
package com.talvevik.damingbai.model;

/**
 * 获取单个用户详细数据(动态)反馈数据
 */

public class UserDetailSingleFeed extends BaseFeed {

    private BaseUserFeed data;

    public BaseUserFeed getData() {
        return data;
    }

    public void setData(BaseUserFeed data) {
        this.data = data;
    }
}
