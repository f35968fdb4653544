/*
 * Shows one chat message in a row inflated from the given layout: the constructor finds the
 * optional time and avatar views and the content view, then setUpView fills them. The adapter is
 * kept so setUpView can read the message before this one to decide on a time label, which needs
 * the adapter to hold EMMessage items in display order.
 */
package com.talvevik.damingbai.ui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.DateTimeUtil;
import com.talvevik.damingbai.util.RegexUtil;

/**
 * 聊天列表中的一行: 时间、头像和文字内容. The layout decides which of these it has; a tip layout has
 * only the content.
 */
public class EaseChatRow extends LinearLayout {

    /**
     * A time label is shown when a message comes this long after the one before it.
     */
    private static final long TIME_INTERVAL = 5 * 60 * 1000;

    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView contentView;

    public EaseChatRow(Context context, int layoutResId, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.adapter = adapter;
        LayoutInflater.from(context).inflate(layoutResId, this);
        timeStampView = (TextView) findViewById(R.id.easy_chat_row_time);
        userAvatarView = (ImageView) findViewById(R.id.easy_chat_row_avatar);
        contentView = (TextView) findViewById(R.id.easy_chat_row_content);
        setUpView(message, position);
    }

    public EMMessage getMessage() {
        return message;
    }

    /**
     * Binds this row, new or reused, to a message.
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        if (timeStampView != null) {
            // Row 0 has no predecessor and always shows its time; messages at 10:00 and 10:04
            // share one label, but a third at 10:09 is exactly five minutes after the second,
            // passes the >= test and shows its own.
            EMMessage prevMessage = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
            if (prevMessage == null || message.getMsgTime() - prevMessage.getMsgTime() >= TIME_INTERVAL) {
                timeStampView.setText(DateTimeUtil.getDateTimeLabel(message.getMsgTime()));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                timeStampView.setVisibility(View.GONE);
            }
        }
        if (userAvatarView != null) {
            userAvatarView.setImageDrawable(AvatarUtil.getAvatarImgTextDrawable(getContext(),
                    RegexUtil.getNickNameByEaseMobName(message.getFrom())));
        }
        // contentView is used without a null check, so every layout passed in must contain the
        // content id; a non-text message shows a placeholder string instead.
        if (message.getType() == EMMessage.Type.TXT) {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else {
            contentView.setText(R.string.unknown_content);
        }
    }
}
