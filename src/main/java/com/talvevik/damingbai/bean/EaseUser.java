package com.talvevik.damingbai.bean;

/**
 * 环信联系人: the chat user name ("user-" + guid), its nick, avatar and the initial letter used
 * to sort and index the contact list.
 */
public class EaseUser {

    private String username;

    private String nick;

    private String avatar;

    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
