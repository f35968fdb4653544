package com.talvevik.damingbai.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.model.LoadAppListFeed;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IMainView;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.ProfileUtil;
import com.talvevik.damingbai.util.SPUtil;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class MainPresenter extends FetchDataPresenter implements IBasePresenter {
    private static final String TAG = MainPresenter.class.getSimpleName();
    private BaseActivity mActivity;
    private IMainView mMainView;
    private boolean isAccountRemovedDialogShow;
    private boolean isConflictDialogShow;
    private long lastClickBackTime = 0;
    private BroadcastReceiver broadcastReceiver;
    private LoadAppUseCase mWorkItemListUseCase;
    private LocalBroadcastManager broadcastManager;
    public boolean isConflict = false;
    private boolean isCurrentAccountRemoved = false;

    EMMessageListener mMsgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {

            if (messages != null) {
                ProfileUtil.cacheNickNameAndAvatarFromMsgList(messages);
                for (EMMessage message : messages) {
                    DemoHelper.getInstance().getNotifier().onNewMsg(message);
                }
                mMainView.refreshUIWhenMsgChange();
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
    private MyContactListener mContactListener;

    @Inject
    public MainPresenter(FetchDataUseCase fetchUseCase, LoadAppUseCase appUseCase) {
        mFetchDataUseCase = fetchUseCase;
        mWorkItemListUseCase = appUseCase;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
        mActivity = (BaseActivity) context;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mActivity.getIntent().getBooleanExtra("conflict", false) && !isConflictDialogShow) {
            showConflictDialog();
        } else if (mActivity.getIntent().getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow) {
            showAccountRemovedDialog();
        }
        registerBroadcastReceiver();
        mContactListener = new MyContactListener();
        EMClient.getInstance().contactManager().setContactListener(mContactListener);
    }

    @Override
    public void attachView(IBaseView view) {
        mMainView = (IMainView) view;
    }

    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // refresh message and contact views
                mMainView.refreshUIWhenMsgChange();
                mMainView.refreshUIWhenContactChange();
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public int getUnreadApplyOrNoticeCountTotal() {
        return ServiceFactory.getInviteMsgService().getUnreadInviteMsgCount();
    }

    public int getUnreadEnterpriseActionCountTotal() {
        String guid = SPUtil.getStringContentPreferences(mContext, "guid");
        return ServiceFactory.getNoticeService().getUnreadNoticeCount(guid);
    }

    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (EMClient.getInstance().chatManager().getAllConversations().values() != null) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                    chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
            }
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    /**
     * show the dialog when user logged into another device
     */
    public void showConflictDialog() {
        isConflictDialogShow = true;
        DemoHelper.getInstance().logout(false, null);
        mMainView.showErrorMsg(R.string.connect_conflict, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ServiceFactory.getInstance().clearAllDataOfDB();
                ServiceFactory.getInstance().closeAllService();
                mMainView.enterIntoLoginPage();
            }
        });
        isConflict = true;
    }

    /**
     * show the dialog when current account was removed from remote server
     */
    public void showAccountRemovedDialog() {
        isAccountRemovedDialogShow = true;
        DemoHelper.getInstance().logout(false, null);
        mMainView.showErrorMsg(R.string.em_user_remove, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ServiceFactory.getInstance().clearAllDataOfDB();
                ServiceFactory.getInstance().closeAllService();
                mMainView.enterIntoLoginPage();
            }
        });
        isCurrentAccountRemoved = true;
    }

    public void onResume() {
        if (!isConflict && !isCurrentAccountRemoved) {
            mMainView.updateUnreadLabel();
        }
        DemoHelper.getInstance().pushActivity(mActivity);
        EMClient.getInstance().chatManager().addMessageListener(mMsgListener);
    }

    public void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(mMsgListener);
        DemoHelper.getInstance().popActivity(mActivity);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("conflict", isConflict);
        outState.putBoolean("account_removed", isCurrentAccountRemoved);
    }

    public void onNewIntent(Intent intent) {
        if (intent.getBooleanExtra("conflict", false) && !isConflictDialogShow) {
            showConflictDialog();
        } else if (intent.getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow) {
            showAccountRemovedDialog();
        }
    }

    public void onDestroy() {
        unregisterBroadcastReceiver();
        EMClient.getInstance().contactManager().removeContactListener(mContactListener);
    }

    public boolean onBackKeyDown() {
        if (System.currentTimeMillis() - lastClickBackTime > 2000) {
            Toast.makeText(mContext, R.string.str_exit, Toast.LENGTH_SHORT).show();
            lastClickBackTime = System.currentTimeMillis();
        } else {
            mMainView.exitApp();
        }
        return true;
    }

    public void loadGroupsAndConversationsForEasemob() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        boolean updatenick = EMClient.getInstance().updateCurrentUserNick(DMBApplication.currentUserNick.trim());
        if (!updatenick) {
            L.e(TAG, "update current user nick fail");
        }
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
    }

    /**
     * 加载 App Work item 列表
     */
    public void loadWorkItemListFromServer() {
        final String orgId = SPUtil.getStringContentPreferences(mActivity, "currentOrg_guid");
        if (!TextUtils.isEmpty(orgId)) {
            mWorkItemListUseCase.loadWorkItemList(orgId).subscribe(new Action1<LoadAppListFeed>() {
                @Override
                public void call(LoadAppListFeed loadAppListFeed) {
                    if (loadAppListFeed != null && loadAppListFeed.isSuccess()) {
                        ServiceFactory.getWorkItemService().saveWorkItemList(loadAppListFeed);
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.str_get_work_list_from_server_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.str_get_work_list_from_server_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(final String username) {
            //被删除时回调此方法
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (ChatActivity.activityInstance != null && ChatActivity.activityInstance.getToChatUsername() != null && username.equals(ChatActivity.activityInstance.getToChatUsername())) {
                        String removedTip = mActivity.getResources().getString(R.string.have_you_removed);
                        Toast.makeText(mActivity, ChatActivity.activityInstance.getToChatUsername() + removedTip, Toast.LENGTH_SHORT).show();
                        ChatActivity.activityInstance.finish();
                    }
                }
            });

        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onContactAgreed(String username) {
        }

        @Override
        public void onContactRefused(String username) {
        }
    }
}
