/*
 * Process-wide singleton that initialises the Hyphenate chat client and registers its connection,
 * contact, group and message listeners. Contact and group callbacks store requests as InviteMsg
 * records through saveInviteMsg and then send local broadcasts. Incoming messages go to Notifier
 * only while no Activity has been pushed. init must run before any listener fires or broadcast is
 * used, since appContext, broadcastManager and notifier are set only there. logout clears the
 * stored user name, and pushActivity and popActivity maintain the list that the message listener
 * checks.
 */
package com.talvevik.damingbai.easemob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvevik.damingbai.bean.EaseUser;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.InviteMsgStatus;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_work.WorkFragment;
import com.talvevik.damingbai.util.RegexUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信初始化及全局监听: 好友、群组、连接和消息事件.
 * 好友和群组申请存为 InviteMsg; 好友和群组变化通过本地广播 action_contact_changed /
 * action_group_changed 通知页面; 账号冲突或被删除时以 "conflict" / "account_removed" 打开 MainActivity.
 */
public class DemoHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DemoHelper instance = null;

    private Context appContext;
    private String username;
    private Notifier notifier;
    private UserProfileManager userProManager;
    /**
     * Null until init. Any broadcast sent before init would throw NullPointerException.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Activities that handle new messages themselves (MainPresenter pushes MainActivity while it
     * listens). While none is pushed, the global message listener hands messages to the notifier.
     */
    private List<Activity> activityList = new ArrayList<>();

    private DemoHelper() {
    }

    /**
     * synchronized so two threads calling getInstance at the same time cannot create two
     * instances.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * The order matters: the client is initialised before setGlobalListeners reaches its managers,
     * and broadcastManager and notifier are assigned before the listeners that use them are
     * registered.
     */
    public void init(Context context) {
        appContext = context;
        EMOptions options = new EMOptions();
        // 好友申请需要对方同意
        options.setAcceptInvitationAlways(false);
        // Passes the init context to the client and also keeps it as appContext, which
        // onUserException uses to start activities.
        EMClient.getInstance().init(context, options);
        // Local broadcasts are delivered only to receivers registered in this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        notifier = new Notifier();
        userProManager = new UserProfileManager();
        setGlobalListeners();
    }

    /**
     * The listeners are kept, so a second init (a new Application in the same process) adds the
     * same ones again, which the client ignores.
     */
    private void setGlobalListeners() {
        EMClient.getInstance().addConnectionListener(connectionListener);
        // The contact listener is set, replacing any previous one, while the other three listeners
        // are added.
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            // Only these two disconnect codes lead to an action; every other error code is ignored
            // here.
            if (error == EMError.USER_REMOVED) {
                onUserException("account_removed");
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                onUserException("conflict");
            }
        }
    };

    private EMContactListener contactListener = new MyContactListener();

    private EMGroupChangeListener groupChangeListener = new MyGroupChangeListener();

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each message in the batch is passed on separately. onNewMsg then drops everything
            // except text messages from senders starting with "org-".
            if (activityList.isEmpty()) {
                for (EMMessage message : messages) {
                    getNotifier().onNewMsg(message);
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

    /**
     * 账号在别处登录或被删除: MainActivity 读取该 extra 后退出登录
     */
    private void onUserException(String exception) {
        Intent intent = new Intent(appContext, MainActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // appContext is not guaranteed to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The reason string itself is the extra key, with the value true. For example, a login on
        // another device produces the extra "conflict" = true.
        intent.putExtra(exception, true);
        appContext.startActivity(intent);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * The name is only stored here; logout sets it back to null after a successful logout.
     */
    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // The callback is wrapped so the stored user name is cleared before the caller hears of
        // success. A null callback is allowed and simply gets no notification.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Cleared only on success; after an error the stored name is kept.
                username = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * The newest activity goes to index 0, and duplicates are ignored, so pushing one activity
     * twice needs only one pop to remove it.
     */
    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        // Removing an activity that was never pushed leaves the list unchanged.
        activityList.remove(activity);
    }

    private void broadcast(String action) {
        // The intent carries only the action string, so receivers must reload whatever state they
        // show.
        broadcastManager.sendBroadcast(new Intent(action));
    }

    /**
     * 保存一条未读的申请与通知, 昵称取自 from
     */
    private void saveInviteMsg(String from, String groupId, String groupName, String reason,
                               String groupInviter, InviteMsgStatus status) {
        // Timestamped with the current system time in milliseconds. The nickname is derived from
        // the sender's chat name through RegexUtil.
        InviteMsg msg = new InviteMsg(null, from, groupId, groupName, reason, status, false, 1,
                System.currentTimeMillis(), groupInviter, RegexUtil.getNickNameByEaseMobName(from));
        ServiceFactory.getInviteMsgService().saveMessage(msg);
    }

    private String getGroupName(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        // Falls back to the id when the client does not know the group. For example, an unknown
        // group "123" yields the name "123".
        return group != null ? group.getGroupName() : groupId;
    }

    private class MyContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String username) {
            // The new contact is saved to the friend store before the broadcast, so receivers that
            // reload see it.
            ServiceFactory.getFriendService().saveFriend(new EaseUser(username));
            broadcast("action_contact_changed");
        }

        @Override
        public void onContactDeleted(String username) {
            // Deletion only broadcasts; the friend store is not changed here.
            broadcast("action_contact_changed");
        }

        @Override
        public void onContactInvited(String username, String reason) {
            // 好友申请
            saveInviteMsg(username, null, null, reason, null, InviteMsgStatus.BEINVITEED);
            broadcast("action_contact_changed");
        }

        @Override
        public void onContactAgreed(String username) {
            // 对方同意了我的好友申请
            saveInviteMsg(username, null, null, null, null, InviteMsgStatus.BEAGREED);
            broadcast("action_contact_changed");
        }

        /**
         * A refused request is neither saved nor broadcast.
         */
        @Override
        public void onContactRefused(String username) {
        }
    }

    private class MyGroupChangeListener implements EMGroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            // 群邀请
            saveInviteMsg(inviter, groupId, groupName, reason, inviter, InviteMsgStatus.GROUPINVITATION);
            broadcast("action_group_changed");
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
            // 入群申请
            saveInviteMsg(applyer, groupId, groupName, reason, null, InviteMsgStatus.BEAPPLYED);
            broadcast("action_group_changed");
        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {
            // Accepted or declined applications, removals, destroyed groups and auto-accepted
            // invitations save nothing and only trigger a refresh broadcast.
            broadcast("action_group_changed");
        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
            broadcast("action_group_changed");
        }

        @Override
        public void onInvitationAccpted(String groupId, String invitee, String reason) {
            // 对方同意了我的群邀请
            saveInviteMsg(invitee, groupId, getGroupName(groupId), reason, invitee,
                    InviteMsgStatus.GROUPINVITATION_ACCEPTED);
            broadcast("action_group_changed");
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
            // Same as the accepted case, but recorded with the DECLINED status.
            saveInviteMsg(invitee, groupId, getGroupName(groupId), reason, invitee,
                    InviteMsgStatus.GROUPINVITATION_DECLINED);
            broadcast("action_group_changed");
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            broadcast("action_group_changed");
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            broadcast("action_group_changed");
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            broadcast("action_group_changed");
        }
    }

    /**
     * 新消息处理: 企业("org-"开头)发来的消息是通知, 存入 NoticeService 并刷新红点
     */
    public static class Notifier {

        public void onNewMsg(EMMessage message) {
            String from = message.getFrom();
            // All three conditions must hold, and a null sender is checked first. For example, a
            // text from "org-a1" is saved, while a text from "user-7" or an image from "org-a1" is
            // ignored.
            if (from != null && from.startsWith("org-") && message.getType() == EMMessage.Type.TXT) {
                // The cast relies on the TXT type check just above. The body text is passed on as
                // the notice JSON.
                String json = ((EMTextMessageBody) message.getBody()).getMessage();
                // The sender and the message's own time are stored with the JSON, not the time of
                // arrival.
                ServiceFactory.getNoticeService().saveOneSecretMsg(json, from, message.getMsgTime());
                // 通知在通知列表中显示, 不作为会话
                EMClient.getInstance().chatManager().deleteConversation(from, true);
                // Posted on the listener's calling thread; subscribers that touch views must
                // switch to the main thread themselves.
                EventBus.getDefault().post(new WorkFragment.RefreshRedDotEvent());
            }
        }
    }

    /**
     * 当前用户在环信中的资料: 从服务器同步好友列表到本地
     */
    public static class UserProfileManager {

        public void asyncGetCurrentUserInfo() {
            // Each call starts a new thread, so overlapping calls can run at the same time.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This is a blocking server request, which is why it runs off the calling
                        // thread.
                        List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                        List<EaseUser> users = new ArrayList<>();
                        // Each contact is stored as an EaseUser holding only the user name.
                        for (String name : usernames) {
                            users.add(new EaseUser(name));
                        }
                        ServiceFactory.getFriendService().saveFriendList(users);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
