/*
 * Holds a list of BaseUserFeed records, mapped by the field name dataList; it is null when absent.
 */
package com.talvevik.damingbai.model;

import java.util.List;

/**
 * 批量获取用户详细数据(动态)反馈数据
 */

public class UserDetailBatchFeed extends BaseFeed {

    /**
     * Package-private field, so code in this package can read it without the getter.
     */
    List<BaseUserFeed> dataList;

    public List<BaseUserFeed> getDataList() {
        return dataList;
    }

    public void setDataList(List<BaseUserFeed> dataList) {
        this.dataList = dataList;
    }
}
