/*
 * Runs a text chat page for one conversation through the Hyphenate SDK. onCreateView reads the
 * arguments, fetches the conversation and wires up the list, input and buttons. onResume registers
 * msgListener and reloads, and onStop removes the listener. Apart from its empty starting value,
 * messages is replaced only by refresh; the listener, sending and resuming all end there.
 * MessageAdapter draws each message as a sent, received or tip row, and TipChatRowProvider decides
 * which messages are tips.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.widget.chatrow.EaseChatRow;
import com.talvevik.damingbai.ui.widget.chatrow.EaseCustomChatRowProvider;
import com.talvevik.damingbai.util.ConstantUtil;
import com.talvevik.damingbai.util.Enum;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面(文字消息). The arguments are ChatActivity's extras: "easemob_name" is the peer or the
 * group, "chatType" is 2 for a group and 3 for a chat room, single chat when absent.
 */
public class IEasyChatFragment extends Fragment {

    /**
     * The chat room value is declared here, while the single and group values come from
     * ConstantUtil; any other value is treated as single chat when the conversation type is
     * chosen.
     */
    static final int CHATTYPE_CHATROOM = 3;

    /**
     * The conversation key serves three uses: the conversation lookup, the receiver of every sent
     * message and the filter in msgListener.
     */
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    /**
     * Only refresh replaces this list, with the conversation's messages. The adapter and the
     * long-click handler index into it by position, so they always read whatever refresh stored
     * last.
     */
    protected List<EMMessage> messages = new ArrayList<>();
    protected ListView listView;
    protected EditText inputView;
    protected MessageAdapter adapter;
    /**
     * The adapter's view-type numbering depends on this provider, so changing its type count or
     * types changes the range of types the list sees.
     */
    protected EaseCustomChatRowProvider chatRowProvider = new TipChatRowProvider();

    /**
     * Messages of this conversation that arrive while the page is shown refresh the list.
     */
    protected EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // A single-chat message is filed under its sender, while a group or room message
                // is filed under its recipient, the group id. For example, a message from user a
                // to group g1 matches only a page whose toChatUsername is g1.
                String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
                if (toChatUsername.equals(id)) {
                    // One refresh reloads the whole conversation, so the loop stops at the first
                    // match in the batch. The callback's thread is not assumed to be the UI
                    // thread, so the reload is posted.
                    refreshOnUiThread();
                    break;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_easy_chat, container, false);
        toChatUsername = getArguments().getString(ChatActivity.KEY_EASEMOB_USER_NAME);
        // If chatType is missing, it defaults to single chat.
        chatType = getArguments().getInt("chatType", ConstantUtil.CHATTYPE_SINGLE);

        // Start from single chat, then switch only for the group and chat room values; any other
        // value stays a one-to-one conversation.
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (chatType == ConstantUtil.CHATTYPE_GROUP) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (chatType == CHATTYPE_CHATROOM) {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        // The conversation is set here, before onResume, because refresh, which onResume calls,
        // reads it and the adapter.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);

        TextView titleView = (TextView) view.findViewById(R.id.easy_chat_title);
        // Single chats show a nickname derived from the peer's name. Groups and chat rooms both
        // look in the group manager and fall back to the raw id when it returns null.
        if (chatType == ConstantUtil.CHATTYPE_SINGLE) {
            titleView.setText(RegexUtil.getNickNameByEaseMobName(toChatUsername));
        } else {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleView.setText(group != null ? group.getGroupName() : toChatUsername);
        }

        listView = (ListView) view.findViewById(R.id.easy_chat_list);
        inputView = (EditText) view.findViewById(R.id.easy_chat_input);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into messages, the same list the adapter is showing.
                final EMMessage message = messages.get(position);
                // 提示消息不能转发
                if (message.getStringAttribute(ConstantUtil.TIP_INFO, null) != null) {
                    // Returning false leaves the long press unconsumed, so no menu opens for tip
                    // rows.
                    return false;
                }
                // The menu has one item, so which is not checked and any choice forwards.
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{getString(R.string.easy_chat_forward)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                forwardMessage(message);
                            }
                        }).show();
                // Consuming the long press keeps the list from treating it as a normal click.
                return true;
            }
        });

        view.findViewById(R.id.easy_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.easy_chat_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatSettingActivity.class);
                // Chat rooms and groups both arrive at the settings page as not single.
                intent.putExtra(ChatSettingActivity.KEY_IS_SINGLE_CHAT, chatType == ConstantUtil.CHATTYPE_SINGLE);
                intent.putExtra(ChatSettingActivity.KEY_TO_USERNAME, toChatUsername);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.easy_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input is dropped by sendTextMessage, so the field keeps its text and no
                // message is created.
                sendTextMessage(inputView.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on each resume and removed in onStop, so incoming messages refresh
        // the list only while the page is visible.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        // Reloading on resume picks up messages that arrived while the listener was not
        // registered.
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * Reloads the messages, marks them read and scrolls to the newest.
     */
    protected void refresh() {
        // Messages are marked read before being reloaded, so the unread count is cleared for
        // everything this page is about to show.
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        // Scrolls to the last index, the newest message.
        listView.setSelection(messages.size() - 1);
    }

    private void refreshOnUiThread() {
        // After the fragment is detached, getActivity is null and the reload is skipped; the next
        // onResume reloads anyway.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    /**
     * Sends a text message carrying the sender's avatar and nickname, which the receiver caches
     * (ProfileUtil).
     */
    protected void sendTextMessage(String content) {
        // Null or empty content sends nothing and leaves the input as it is.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // For single chat, the message keeps the chat type it was created with.
        if (chatType == ConstantUtil.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Avatar and nickname are read from preferences at send time, so a profile change affects
        // only later messages. The nickname attribute is filled from the USER_NAME key.
        message.setAttribute(ConstantUtil.USER_AVATAR, SPUtil.getStringContentPreferences(getActivity(), ConstantUtil.USER_AVATAR));
        message.setAttribute(ConstantUtil.USER_NICKNAME, SPUtil.getStringContentPreferences(getActivity(), ConstantUtil.USER_NAME));
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // The failure may arrive after the page has closed, so the toast is shown only
                // while an activity is attached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), R.string.easy_chat_send_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The input is cleared and the list refreshed right after the message is handed to
        // sendMessage, without waiting for the status callback; a later failure is reported only
        // by the toast.
        EMClient.getInstance().chatManager().sendMessage(message);
        inputView.setText("");
        refresh();
    }

    /**
     * 转发: the contact picker sends the message to the colleague or group chosen there.
     */
    protected void forwardMessage(EMMessage message) {
        // Only the message id travels in the intent, so the picker must look the message up by
        // that id.
        Intent intent = new Intent(getActivity(), AddGroupUserActivity.class);
        intent.putExtra(ConstantUtil.FORWORD_MSG_ID, message.getMsgId());
        // Single-select mode, so the message goes to exactly one chosen target.
        intent.putExtra(AddGroupUserActivity.SelectModelTag, Enum.E_SELECT_MODEL.单选.getValue());
        startActivity(intent);
    }

    /**
     * Shows the "tipInfo" messages (e.g. the one MsgPresenter inserts into a new group) as tips.
     */
    private class TipChatRowProvider implements EaseCustomChatRowProvider {

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // There is only one custom type, so every custom row uses the tip layout.
            return new EaseChatRow(getActivity(), R.layout.row_easy_chat_tip, message, position, adapter);
        }

        @Override
        public int getCustomChatRowTypeCount() {
            // This count must cover the largest value getCustomChatRowType returns. The adapter
            // turns custom type 1 into view type 2 and relies on this count to size its view
            // types.
            return 1;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // 0 means the message is not custom, and a message carrying the tip attribute gets 1.
            return message.getStringAttribute(ConstantUtil.TIP_INFO, null) != null ? 1 : 0;
        }
    }

    protected class MessageAdapter extends BaseAdapter {

        /**
         * The two built-in view types are 0 and 1; custom types are shifted above them.
         */
        private static final int TYPE_RECEIVED = 0;
        private static final int TYPE_SENT = 1;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two built-in types plus one custom type gives 3 here; every value returned by
            // getItemViewType must stay below this number.
            return 2 + chatRowProvider.getCustomChatRowTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int customType = chatRowProvider.getCustomChatRowType(message);
            if (customType > 0) {
                // Shifting by one moves custom types past the built-in ones. For example, a tip
                // message's custom type 1 becomes view type 2, which fits under the count of 3.
                return customType + 1;
            }
            return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // The list recycles only views of the same view type, so a reused row already has the
            // right layout and is just rebound with setUpView. The cast holds because every row
            // built here, custom rows included, is an EaseChatRow.
            if (convertView == null) {
                if (chatRowProvider.getCustomChatRowType(message) > 0) {
                    convertView = chatRowProvider.getCustomChatRow(message, position, this);
                } else {
                    convertView = new EaseChatRow(getActivity(), message.direct() == EMMessage.Direct.SEND
                            ? R.layout.row_easy_chat_sent : R.layout.row_easy_chat_received, message, position, this);
                }
            } else {
                ((EaseChatRow) convertView).setUpView(message, position);
            }
            return convertView;
        }
    }
}
