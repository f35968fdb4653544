package com.talvevik.damingbai.model;

import java.io.Serializable;

/**
 * 所有接口回复的基类; the JSON keys are success and msg.
 */
public class BaseFeed implements Serializable {

    private boolean success;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
