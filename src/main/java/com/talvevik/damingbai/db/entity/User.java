/*
 * Holds one chat contact with user name, nick name and avatar. It is stored by UserDao, with the
 * user name as the table's primary key.
 */
package com.talvevik.damingbai.db.entity;

import com.talvevik.damingbai.bean.EaseUser;

/**
 * 环信联系人
 */
public class User {

    /**
     * userName is the database key, so it must be non-null before the object can be inserted
     * through UserDao.
     */
    private String userName;
    private String nickName;
    private String avatar;

    public User() {
    }

    public User(String userName) {
        this.userName = userName;
    }

    public User(String userName, String nickName, String avatar) {
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    /**
     * Copies the user name, nick and avatar from an EaseUser. A null argument throws
     * NullPointerException.
     */
    public User(EaseUser easeUser) {
        userName = easeUser.getUsername();
        nickName = easeUser.getNick();
        avatar = easeUser.getAvatar();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
