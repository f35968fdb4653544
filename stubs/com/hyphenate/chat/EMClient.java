// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat client: one account logged in at a time. The first login of an unknown account creates
 * it with the given password; later logins check it. At login the account's conversations and
 * groups are read from the service (EMServer), then it gets, on its listeners of that time, the
 * messages and notices that waited for it. A logout forgets the client state, not the service's.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    volatile EMOptions options = new EMOptions();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client as a new process of the app would: no listeners yet (a test that starts the
     * app again in the same JVM leaves none behind), the logged-in account kept (auto login).
     */
    public void init(Context context, EMOptions options) {
        this.options = options;
        connectionListeners.clear();
        chatManager.messageListeners.clear();
        contactManager.listeners.clear();
        groupManager.listeners.clear();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        return user;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        EMServer.post(() -> {
            int error = 0;
            String desc = null;
            synchronized (EMServer.LOCK) {
                String known = isEmpty(username) ? null : EMServer.passwords.get(username);
                if (currentUser != null) {
                    error = EMError.USER_ALREADY_LOGIN;
                    desc = "User is already logged in";
                } else if (isEmpty(username)) {
                    error = EMError.INVALID_USER_NAME;
                    desc = "Invalid user name";
                } else if (isEmpty(password)) {
                    error = EMError.INVALID_PASSWORD;
                    desc = "Invalid password";
                } else if (known != null && !known.equals(password)) {
                    error = EMError.USER_AUTHENTICATION_FAILED;
                    desc = "User authentication failed";
                } else {
                    EMServer.passwords.put(username, password);
                    currentUser = username;
                    chatManager.reload(username);
                    groupManager.reload(username);
                    // queued behind this task, so they come after onSuccess
                    for (EMConnectionListener listener : connectionListeners) {
                        EMServer.post(listener::onConnected);
                    }
                    chatManager.notifyReceived(chatManager.receiveBox(username));
                    for (Runnable notice : EMServer.takeNotices(username)) {
                        EMServer.post(notice);
                    }
                }
            }
            if (error != 0) {
                callback.onError(error, desc);
            } else {
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMServer.post(() -> {
            synchronized (EMServer.LOCK) {
                currentUser = null;
                chatManager.reload(null);
                groupManager.reload(null);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Keeps the nickname on the account; false when no one is logged in. */
    public boolean updateCurrentUserNick(String nickname) {
        synchronized (EMServer.LOCK) {
            if (currentUser == null) {
                return false;
            }
            EMServer.nicks.put(currentUser, nickname);
            return true;
        }
    }
}
