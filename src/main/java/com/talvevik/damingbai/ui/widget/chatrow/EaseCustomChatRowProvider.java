package com.talvevik.damingbai.ui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 自定义类型聊天Row接口
 *
 */
public interface EaseCustomChatRowProvider {
    /**
     * @return 当前position要展示的view
     */
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);

    /**
     * @return 自定义类型总数
     */
    public int getCustomChatRowTypeCount();

    /**
     * @return 当前消息类型
     */
    public int getCustomChatRowType(EMMessage message);
}
