// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in account's conversations (kept by the service, so they are there again at the next
 * login) and message sending: a single-chat message goes to the recipient's box, a group message to
 * the box of every other member; a box is emptied into its owner's conversations at login.
 */
public class EMChatManager {
    final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Guarded by EMServer.LOCK; an empty map of no one's while logged out. */
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** Under EMServer.LOCK. */
    void reload(String user) {
        conversations = user == null ? new LinkedHashMap<String, EMConversation>() : EMServer.conversationsOf(user);
    }

    /** Under EMServer.LOCK: moves the waiting messages into the user's conversations, as unread. */
    List<EMMessage> receiveBox(String user) {
        List<EMMessage> received = EMServer.takeBox(user);
        for (EMMessage message : received) {
            getConversation(message.conversationId(), message.conversationType(), true).insertMessage(message);
        }
        return received;
    }

    void notifyReceived(final List<EMMessage> messages) {
        if (!messages.isEmpty()) {
            for (final EMMessageListener listener : messageListeners) {
                EMServer.post(() -> listener.onMessageReceived(messages));
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void loadAllConversations() {
        synchronized (EMServer.LOCK) {
            reload(EMClient.getInstance().getCurrentUser());
        }
    }

    /** A copy, so the caller may delete conversations while going through it. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMServer.LOCK) {
            return new Hashtable<>(conversations);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (EMServer.LOCK) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (EMServer.LOCK) {
            EMConversation conversation = conversations.remove(id);
            if (conversation != null && deleteMessages) {
                conversation.clearAllMessages();
            }
            return conversation != null;
        }
    }

    public EMMessage getMessage(String msgId) {
        synchronized (EMServer.LOCK) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage message = conversation.getMessage(msgId, false);
                if (message != null) {
                    return message;
                }
            }
            return null;
        }
    }

    public int getUnreadMsgsCount() {
        synchronized (EMServer.LOCK) {
            int count = 0;
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
            return count;
        }
    }

    /**
     * Adds the message to its conversation at once; the delivery runs on the SDK's thread, after
     * which the status is SUCCESS (or FAIL) and the message's status callback is told.
     */
    public void sendMessage(final EMMessage message) {
        final String user = EMClient.getInstance().getCurrentUser();
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (user != null) {
            getConversation(message.conversationId(), message.conversationType(), true).insertMessage(message);
        }
        EMServer.post(() -> {
            int error = 0;
            synchronized (EMServer.LOCK) {
                if (user == null || !user.equals(EMClient.getInstance().getCurrentUser())) {
                    error = EMError.USER_NOT_LOGIN;
                } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                    EMServer.deliver(message.getTo(), message);
                } else {
                    EMGroup group = EMServer.groups.get(message.getTo());
                    if (group == null || !group.members.contains(user)) {
                        error = EMError.GROUP_NOT_JOINED;
                    } else {
                        for (String member : group.members) {
                            if (!member.equals(user)) {
                                EMServer.deliver(member, message);
                            }
                        }
                    }
                }
            }
            message.setStatus(error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            EMCallBack callback = message.messageStatusCallback;
            if (callback != null) {
                if (error == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(error, "message not sent");
                }
            }
        });
    }
}
