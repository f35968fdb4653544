/*
 * Reads each message's avatar and nickname string attributes and caches them against the sender's
 * id. Nicknames go to the application object and avatars to the employees service. A null list
 * does nothing.
 */
package com.talvevik.damingbai.util;

import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.db.service.ServiceFactory;

import java.util.List;

public class ProfileUtil {

    /**
     * 从消息的扩展属性中读取发送者的昵称和头像并缓存
     *
     * @param messages
     */
    public static void cacheNickNameAndAvatarFromMsgList(List<EMMessage> messages) {
        if (messages != null) {
            for (EMMessage message : messages) {
                String avatar = "";
                String nick = "";
                try {
                    // If the avatar read throws, the nickname is never read and both stay empty,
                    // so nothing is cached for that message.
                    avatar = message.getStringAttribute(ConstantUtil.USER_AVATAR);
                    nick = message.getStringAttribute(ConstantUtil.USER_NICKNAME);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // Empty or null values are not passed on, so only non-blank attributes reach
                // either cache.
                if (!TextUtils.isEmpty(nick)) {
                    DMBApplication.getInstance().addNickNameEntry(message.getFrom(), nick);
                }
                if (!TextUtils.isEmpty(avatar)) {
                    ServiceFactory.getEmployessService().setAvatarByEaseMobName(message.getFrom(), avatar);
                }
            }
        }
    }
}
