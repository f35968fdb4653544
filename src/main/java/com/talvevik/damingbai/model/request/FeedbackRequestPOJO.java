/*
 * Request body for user feedback, set once by the constructor in the order userId, email, content.
 */
package com.talvevik.damingbai.model.request;

/**
 * 意见反馈请求数据
 */
public class FeedbackRequestPOJO {

    private String userId;

    private String email;

    private String content;

    public FeedbackRequestPOJO(String userId, String email, String content) {
        this.userId = userId;
        this.email = email;
        this.content = content;
    }
}
