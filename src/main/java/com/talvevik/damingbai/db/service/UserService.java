/*
 * Persists chat contacts in the User table and rebuilds them as EaseUser objects. Saving converts
 * each EaseUser into a User entity; reading converts each row back and computes an initial letter
 * for each contact from its nickname or user name. A single lazily created instance takes its
 * UserDao from ServiceFactory's session.
 */
package com.talvevik.damingbai.db.service;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;
import com.talvevik.damingbai.bean.EaseUser;
import com.talvevik.damingbai.db.dao.UserDao;
import com.talvevik.damingbai.db.entity.User;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class UserService {

    private static UserService single = null;
    int i = 0;
    private UserDao userDao;

    private UserService() {
        userDao = ServiceFactory.getInstance().daoSession.getUserDao();
    }

    public static synchronized UserService getInstance() {
        if (single == null) {
            single = new UserService();
        }
        return single;
    }

    public static void closeService() {
        single = null;
    }

    /**
     * Converts the whole list first and then writes it in one transaction, replacing rows with the
     * same key; a null list writes nothing.
     */
    public void saveContactList(List<EaseUser> contactList) {
        List<User> contacts = new ArrayList<>();
        if (contactList != null) {
            for (EaseUser easeUser : contactList) {
                User entity = new User(easeUser);
                contacts.add(entity);
            }
        }
        userDao.insertOrReplaceInTx(contacts);
    }

    /**
     * Returns a new Hashtable keyed by user name; the initial letter is taken from the nickname,
     * or from the user name when the nickname is empty.
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<String, EaseUser>();
        List<User> userList = userDao.loadAll();
        if (userList != null) {
            for (User entity : userList) {
                EaseUser easeUser = null;
                String username = entity.getUserName();
                easeUser = new EaseUser(username);
                easeUser.setNick(entity.getNickName());
                easeUser.setAvatar(entity.getAvatar());

                String headerName = "";
                if (!TextUtils.isEmpty(easeUser.getNick())) {
                    headerName = easeUser.getNick();
                } else {
                    headerName = easeUser.getUsername();
                }
                // These four fixed names get an empty initial letter.
                if (username.equals("item_new_friends") || username.equals("item_groups")
                        || username.equals("item_chatroom")
                        || username.equals("item_robots")) {
                    easeUser.setInitialLetter("");
                } else if (Character.isDigit(headerName.charAt(0))) {
                    easeUser.setInitialLetter("#");
                } else {
                    // The first character goes through HanziToPinyin and the first letter of the
                    // result is upper-cased; for example a name starting with 张, whose pinyin is
                    // zhang, gives Z.
                    easeUser.setInitialLetter(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target
                            .substring(0, 1).toUpperCase());
                    char header = easeUser.getInitialLetter().toLowerCase().charAt(0);
                    // Anything that does not fall within a to z after lower-casing, such as a
                    // leading @, is put under #.
                    if (header < 'a' || header > 'z') {
                        easeUser.setInitialLetter("#");
                    }
                }
                users.put(username, easeUser);
            }
        }
        return users;
    }

    public void deleteContact(String username) {
        // Deletes by primary key, the user name; an unknown name removes nothing.
        userDao.deleteByKey(username);
    }

    public void saveContact(EaseUser user) {
        User entity = new User(user);
        // Unlike saveContactList, an existing user name is left unchanged rather than replaced.
        if (userDao.load(entity.getUserName()) == null) {
            userDao.insert(entity);
        }
    }

    public List<User> getUserList() {
        return userDao.loadAll();
    }
}
