package com.talvevik.damingbai.bean;

/**
 * 通知筛选类型: typeId is the notice job type ("all" for every type), typeName its label.
 */
public class NoticeTypeBean {

    private String typeId;

    private String typeName;

    public NoticeTypeBean(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
