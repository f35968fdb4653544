/*
 * Serializable value object for a tag: an id and title, background and drawable resource ids, a
 * checked flag and an owning user id, all reached through getters and setters.
 */
package com.talvevik.damingbai.ui.view;

import java.io.Serializable;

public class Tag implements Serializable {
    /**
     * Leaves every field at its default: ids 0, strings null, unchecked.
     */
    public Tag()
    {

    }
    public Tag(int id, String title)
    {
        this.id = id;
        this.title = title;
    }

    /**
     * Fixed, so serialized tags stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2684657309332033242L;
    private int id;
    private String title;
    /**
     * Resource ids stay 0 until set; nothing here checks that they name real resources.
     */
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private boolean isChecked;

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
