/*
 * Holds one search-history entry: the keywords, a timestamp, a frequency count and the owning
 * user's id. Search_HistoryDao reads and writes it through the accessors.
 */
package com.talvevik.damingbai.db.entity;

/**
 * 搜索历史
 */
public class Search_History {

    /**
     * id is null until the entity is inserted. Search_HistoryDao.updateKeyAfterInsert then sets it
     * to the SQLite row id.
     */
    private Long id;
    private String keywords;
    /**
     * timestamp and frequent are primitives that default to 0. Their columns are NOT NULL, and
     * they are always stored.
     */
    private long timestamp;
    private int frequent;
    private String userId;

    public Search_History() {
    }

    public Search_History(Long id) {
        this.id = id;
    }

    public Search_History(Long id, String keywords, long timestamp, int frequent, String userId) {
        this.id = id;
        this.keywords = keywords;
        this.timestamp = timestamp;
        this.frequent = frequent;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFrequent() {
        return frequent;
    }

    public void setFrequent(int frequent) {
        this.frequent = frequent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
