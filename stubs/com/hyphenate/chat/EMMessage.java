// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A chat message. Messages made by the create*SendMessage factories are from the logged-in user;
 * the chat type is read when the message is sent, so it may be set after creation. Only messages
 * that arrive from another account are unread.
 */
public class EMMessage {

    public enum Type {TXT, IMAGE, LOCATION, VOICE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    public enum Direct {SEND, RECEIVE}

    private String msgId = EMServer.newId();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private final Type type;
    private final Direct direct;
    private EMMessageBody body;
    private volatile Status status = Status.CREATE;
    private long msgTime = System.currentTimeMillis();
    private volatile boolean unread;
    private final Map<String, String> attributes = new HashMap<>();
    EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = body;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * In this stub sendOriginalImage is ignored and the file is always used as is, unlike the
     * Hyphenate SDK, which uses this flag to choose between sending the original image and a
     * compressed copy.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath)), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String to) {
        return createSendMessage(Type.LOCATION, new EMLocationMessageBody(locationAddress, latitude, longitude), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /** The copy that the recipient's box gets. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.body = body;
        copy.status = Status.SUCCESS;
        copy.msgTime = msgTime;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public String getStringAttribute(String key) throws HyphenateException {
        synchronized (attributes) {
            if (!attributes.containsKey(key)) {
                throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " not found");
            }
            return attributes.get(key);
        }
    }

    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            return attributes.containsKey(key) ? attributes.get(key) : defaultValue;
        }
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    /** The id of the conversation this message belongs to: the peer in a single chat, else the group. */
    public String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    EMConversation.EMConversationType conversationType() {
        return EMConversation.EMConversationType.valueOf(chatType.name());
    }
}
