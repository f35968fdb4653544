/*
 * Shows settings for one conversation, either one-to-one or group, as chosen by an intent flag
 * read in initView; toChatUsername holds the peer's user name or the group id. initView fills a
 * horizontal avatar strip from the local employee store, capped at five avatars. For groups it
 * also registers a change listener, which onDestroy removes. Group actions (rename, add members,
 * leave or dissolve) make their SDK calls on a new thread and return to the UI thread through
 * runOnUiThread to update views, dismiss progress or finish. Leaving or dissolving also finishes
 * the open chat screen through ChatActivity.activityInstance.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.SelectAvatarAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.view.SettingItem;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天设置页面（单聊与群聊）
 */
public class ChatSettingActivity extends BaseActivity implements SelectAvatarAdapter.OnItemClick {

    /**
     * Intent extra keys read by this screen; onGroupMemberItemClick passes both values on to
     * ShowUserActivity under the same keys.
     */
    public static String KEY_IS_SINGLE_CHAT = "IsSingleChat";
    public static String KEY_TO_USERNAME = "ToChatUserName";
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on
     * REQUEST_CODE_ADD_USER.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;
    private static final int REQUEST_CODE_EXIT = 1;
    private static final int REQUEST_CODE_EXIT_DELETE = 2;
    private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;
    /**
     * The generated view binder fills these fields; each id must exist in activity_chat_setting or
     * binding fails.
     */
    @Bind(R.id.text_toolbar_title) TextView mTitle;
    @Bind(R.id.btn_delete_exit) RelativeLayout mDeleteExitBtn;
    @Bind(R.id.item_group_name) SettingItem mGroupNameItem;
    @Bind(R.id.group_header_layout) RelativeLayout mGroupHeaderLayout;
    @Bind(R.id.group_avatar) CircleImageView mGroupAvatar;
    @Bind(R.id.text_group_name) TextView mGroupName;
    @Bind(R.id.item_group_member_layout) RelativeLayout mGroupMemberLayout;
    @Bind(R.id.recyclerview_members) RecyclerView mGroupMemberLRV;
    @Bind(R.id.text_group_member_count) TextView mGroupMemberCount;
    @Bind(R.id.hide_divider) View hide_divider;
    @Bind(R.id.item_add_member) SettingItem mAddMemberItem;

    /**
     * Created on the first RESULT_OK in onActivityResult and reused for later ones;
     * addMembersToGroup dismisses it on both its success path and its failure path.
     */
    private ProgressDialog progressDialog;

    private SelectAvatarAdapter selectAvatarAdapter;
    /**
     * The list the avatar adapter holds; initView may swap it for a subList view before building
     * the adapter, and after that refreshMembers clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<EmployeeItemBean> employessBeanList = new ArrayList<>();
    /**
     * Caps the number of avatars in the strip; the member count text is computed apart from this
     * cap.
     */
    private static final int MAX_MEMBER_AVATAR_COUNT = 5;
    /**
     * Set in initView from the intent; it defaults to true when the extra is missing.
     */
    boolean isSingleChat;
    private String groupId;
    private String toChatUsername;
    /**
     * True when the guid taken from the group owner's user name equals the guid stored in
     * preferences under "guid". It decides dissolve or leave, allows renaming, and chooses between
     * adding and inviting.
     */
    private boolean isGroupOwner;
    private GroupChangeListener mGroupChangeListener;
    private EMGroup mGroup;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_chat_setting;
    }

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        super.initData();
        // Holds the peer's user name in a single chat or the group id in a group chat; both
        // branches of initView look it up.
        toChatUsername = getIntent().getStringExtra(KEY_TO_USERNAME);
    }

    @Override
    public void initView() {
        super.initView();

        isSingleChat = getIntent().getBooleanExtra(KEY_IS_SINGLE_CHAT, true);
        if (isSingleChat) {
            mGroupHeaderLayout.setVisibility(View.GONE);
            mGroupNameItem.setVisibility(View.GONE);
            mTitle.setText(R.string.str_chat_setting_title);
            // A one-to-one chat always shows two people, with no lookup.
            mGroupMemberCount.setText("2人");
            mDeleteExitBtn.setVisibility(View.GONE);
            mAddMemberItem.setVisibility(View.GONE);
            hide_divider.setVisibility(View.GONE);
            // The current user is added before the peer, so the strip shows self first; if the
            // local record is missing, that entry is skipped.
            String myGuid = SPUtil.getStringContentPreferences(this, "guid");
            Employees currentUser = ServiceFactory.getEmployessService().getEmployeeByGuid(myGuid);
            if (null != currentUser) {
                employessBeanList.add(new EmployeeItemBean(currentUser));
            }
            Employees toEntity = ServiceFactory.getEmployessService().getEmployeeByEasemobName(toChatUsername);
            // Without the peer's record initView returns here and skips the adapter setup at its
            // end, so the member strip gets no adapter.
            if (toEntity == null) {
                Toast.makeText(this, getResources().getString(R.string.str_no_employees_info), Toast.LENGTH_LONG).show();
                return;
            }
            employessBeanList.add(new EmployeeItemBean(toEntity));
        } else {
            mGroupHeaderLayout.setVisibility(View.VISIBLE);
            mGroupNameItem.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.str_group_chat_setting_title);
            mAddMemberItem.setVisibility(View.VISIBLE);
            hide_divider.setVisibility(View.VISIBLE);
            // Reads the group the SDK holds locally; updateGroup below then asks the server in the
            // background.
            mGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            groupId = mGroup.getGroupId();

            mGroupChangeListener = new GroupChangeListener();
            // Registered only in the group branch; onDestroy removes it under the same
            // isSingleChat test.
            EMClient.getInstance().groupManager().addGroupChangeListener(mGroupChangeListener);

            String myGuid = SPUtil.getStringContentPreferences(this, "guid");
            String group_owner_id = RegexUtil.extractGuidFromEasemobUserName(mGroup.getOwner());
            if (group_owner_id.equals(myGuid)) {
                isGroupOwner = true;
            } else {
                isGroupOwner = false;
            }
            // This count covers every member of the group, while the strip below lists only
            // members found in the local store.
            mGroupMemberCount.setText(mGroup.getMembers().size() + "人");
            mGroupNameItem.setRightText(mGroup.getGroupName());
            mGroupName.setText(mGroup.getGroupName());
            mDeleteExitBtn.setVisibility(View.VISIBLE);
            List<String> members = mGroup.getMembers();
            if (null != members) {
                for (String memberName : members) {
                    Employees entity = ServiceFactory.getEmployessService().getEmployeeByEasemobName(memberName);
                    if (null != entity) {
                        employessBeanList.add(new EmployeeItemBean(entity));
                    }
                }
            }
            updateGroup();
        }

        // Example: eight resolved members are cut to the first five; subList returns a view backed
        // by the original list.
        if(employessBeanList.size()>MAX_MEMBER_AVATAR_COUNT){
            employessBeanList = employessBeanList.subList(0,MAX_MEMBER_AVATAR_COUNT);
        }
        selectAvatarAdapter = new SelectAvatarAdapter(employessBeanList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGroupMemberLRV.setLayoutManager(linearLayoutManager);
        mGroupMemberLRV.setAdapter(selectAvatarAdapter);

    }

    /**
     * Fetches the group from the server on a worker thread, then on the UI thread writes both name
     * views from mGroup and rebuilds the strip. A failure is only printed, so the locally read
     * data stays on screen.
     */
    protected void updateGroup() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mGroupNameItem.setRightText(mGroup.getGroupName());
                            mGroupName.setText(mGroup.getGroupName());
                            refreshMembers();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns RESULT_OK to the caller before closing.
     */
    @OnClick(R.id.btn_toolbar_back)
    void onNavigateBackBtnClicked() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_delete_exit)
    void onExitBtnClicked() {
        // 群主确认后解散群，普通成员确认后退出群
        new MaterialDialog.Builder(this)
                .title(R.string.prompt)
                .content(isGroupOwner ? R.string.str_dissolve_group_tip : R.string.str_exit_group_tip)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (isGroupOwner) {
                            deleteGroup();
                        } else {
                            exitGroup();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Leaves the group on a worker thread. An exception from either SDK call ends in the catch
     * block, which checks connectivity afterwards to choose between the no-network toast and a
     * generic failure toast.
     */
    private void exitGroup() {
        showProgressDialog(R.string.str_doing_tip);
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                    // 删除会话，true是同时删除会话记录; only once the group is left
                    EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoading();
                            setResult(RESULT_OK);
                            finish();
                            // The chat screen is closed as well, because its conversation has just
                            // been deleted.
                            if (ChatActivity.activityInstance != null)
                                ChatActivity.activityInstance.finish();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoading();
                            if (!NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                                DMBApplication.getInstance().showNoNetworkToast();
                            } else {
                                Toast.makeText(ChatSettingActivity.this, R.string.str_exit_group_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 解散群组聊天
     */
    private void deleteGroup() {
        // Works like exitGroup but destroys the group; the finishing steps that exitGroup writes
        // inline are delegated to exitFromChatPage here.
        showProgressDialog(R.string.str_doing_tip);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoading();
                            exitFromChatPage();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoading();
                            if (!NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                                DMBApplication.getInstance().showNoNetworkToast();
                            } else {
                                Toast.makeText(ChatSettingActivity.this, R.string.str_dissolve_group_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Sets RESULT_OK, closes this screen and, if a chat screen instance is registered, closes that
     * screen too.
     */
    private void exitFromChatPage() {
        setResult(RESULT_OK);
        finish();
        if (ChatActivity.activityInstance != null){
            ChatActivity.activityInstance.finish();
        }
    }

    @OnClick(R.id.item_add_member)
    void onAddMemberItemClick() {
        // AddGroupUserActivity receives the group id, and its result comes back through
        // onActivityResult under REQUEST_CODE_ADD_USER.
        startActivityForResult(new Intent(this, AddGroupUserActivity.class).putExtra("groupId", groupId), REQUEST_CODE_ADD_USER);
    }

    @OnClick(R.id.item_clear_history)
    void onClearHistoryItemClick() {
        new MaterialDialog.Builder(this)
                .title(R.string.prompt)
                .content(R.string.Whether_to_empty_all_chats)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The dialog closes before the history is cleared; clearing runs on the UI
                        // thread.
                        dialog.dismiss();
                        if (isSingleChat) {
                            clearChatHistory();
                        } else {
                            clearGroupHistory();
                        }
                    }
                })
                .show();
    }

    /**
     * Before removing the messages, stores the last message's time in preferences under the group
     * id, a dash and the type name, for example "g1-GroupChat". If there is no conversation,
     * nothing is stored, but the success toast still shows.
     */
    private void clearGroupHistory(){
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            EMMessage msg = conversation.getLastMessage();
            if (msg != null){
                SPUtil.setLongContentPreferences(ChatSettingActivity.this, groupId + "-" + EMConversation.EMConversationType.GroupChat.toString(), msg.getMsgTime());
            }
            conversation.clearAllMessages();
        }
        Toast.makeText(ChatSettingActivity.this, R.string.str_clear_chat_history_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Works like clearGroupHistory for a single chat, keyed by the peer name and the Chat type,
     * for example "peer-Chat".
     */
    private void clearChatHistory(){
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat);
        if (conversation != null) {
            EMMessage msg = conversation.getLastMessage();
            if (msg != null){
                SPUtil.setLongContentPreferences(ChatSettingActivity.this, toChatUsername + "-" + EMConversation.EMConversationType.Chat.toString(), msg.getMsgTime());
            }
            conversation.clearAllMessages();
        }
        Toast.makeText(ChatSettingActivity.this, R.string.str_clear_chat_history_success, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.item_group_name)
    void onGroupNameItemClick() {

        // Only the group owner may rename; other users get an error message and no dialog.
        if(!isGroupOwner){
            showErrorMsg(getResources().getString(R.string.str_no_rights_update_name));
        }else{
            new MaterialDialog.Builder(this)
                    .title(R.string.str_update_group_name)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .negativeText("取消")
                    .cancelable(false)
                    .input("", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, final CharSequence input) {
                            // Rejects empty and whitespace-only names: "   " trims to empty. A
                            // valid name is saved untrimmed.
                            if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.toString().trim())) {
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            EMClient.getInstance().groupManager().changeGroupName(groupId, input.toString());
                                        } catch (HyphenateException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                // Both labels change at once, whatever the server call's outcome;
                                // an exception from the rename is only printed.
                                mGroupNameItem.setRightText(input.toString());
                                mGroupName.setText(input.toString());
                            } else {
                                Toast.makeText(ChatSettingActivity.this, R.string.str_group_name_not_empty, Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Opens the full member list for both kinds of chat, passing on the same two extras this
     * screen received.
     */
    @OnClick({R.id.item_group_member_layout, R.id.recyclerview_members, R.id.show_user_list})
    void onGroupMemberItemClick() {
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_SINGLE_CHAT, isSingleChat);
        intent.putExtra(KEY_TO_USERNAME, toChatUsername);
        intent.setClass(this, ShowUserActivity.class);
        startActivity(intent);
    }

    /**
     * Avatar clicks from SelectAvatarAdapter arrive here and are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Acts only on RESULT_OK; a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String beingAddedText = getResources().getString(R.string.being_added);
        if (resultCode == RESULT_OK) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(beingAddedText);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            switch (requestCode) {
                case REQUEST_CODE_ADD_USER:// 添加群成员
                    // Expects the chosen user names in the "newmembers" string array extra of the
                    // returned intent.
                    final String[] newmembers = data
                            .getStringArrayExtra("newmembers");

                    progressDialog.setMessage(beingAddedText);
                    progressDialog.show();
                    addMembersToGroup(newmembers);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 增加群成员
     */
    public void addMembersToGroup(final String[] newMembers) {
        // Resolved on the calling thread before the worker starts, for use in the failure toast.
        final String addMembersFailText = getResources().getString(R.string.Add_group_members_fail);
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (isGroupOwner) {
                        // 创建者调用add方法
                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, newMembers);
                    } else {
                        // 一般成员调用invite方法
                        EMClient.getInstance().groupManager().inviteUser(groupId, newMembers, null);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Redraws the strip from mGroup, then dismisses the progress dialog.
                            refreshMembers();
                            progressDialog.dismiss();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            if (!NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                                DMBApplication.getInstance().showNoNetworkToast();
                            } else {
                                // The toast joins the localized failure prefix and the exception's
                                // message.
                                Toast.makeText(getApplicationContext(), addMembersFailText + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Rebuilds the avatar list from mGroup's members. Each member is resolved to a local employee,
     * the count of resolved members is shown, and at most five are kept. Example: twelve members
     * with ten found locally show "10人" and five avatars. It touches views, so every caller
     * reaches it on the UI thread.
     */
    private void refreshMembers(){
        employessBeanList.clear();
        List<EmployeeItemBean> dataset = new ArrayList<>();
        if (null != mGroup && null!= mGroup.getMembers()){
            for (String member : mGroup.getMembers()) {
                Employees toEntity = ServiceFactory.getEmployessService().getEmployeeByEasemobName(member);
                if (toEntity != null){
                    dataset.add(new EmployeeItemBean(toEntity));
                }
            }
        }
        mGroupMemberCount.setText(dataset.size() + "人");
        if(dataset.size()>MAX_MEMBER_AVATAR_COUNT){
            dataset = dataset.subList(0,MAX_MEMBER_AVATAR_COUNT);
        }
        // Refills the list the adapter already holds instead of assigning a new one, so
        // notifyDataSetChanged sees the new items.
        employessBeanList.addAll(dataset);
        selectAvatarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration condition in initView; a single chat never registers a
        // listener.
        if(!isSingleChat){
            EMClient.getInstance().groupManager().removeGroupChangeListener(mGroupChangeListener);
        }
    }

    /**
     * Only an accepted invitation refreshes the row. Removal from this screen's group or its
     * destruction closes this screen; the other events are only logged.
     */
    private class GroupChangeListener implements EMGroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            L.e("Alex Test hhhhhhhhhhhhhh onInvitationReceived groupId = " + groupId);
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
            L.e("Alex Test hhhhhhhhhhhhhh onApplicationReceived groupId = " + groupId);
        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {
            L.e("Alex Test hhhhhhhhhhhhhh onApplicationAccept groupId = " + groupId);
        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
            L.e("Alex Test hhhhhhhhhhhhhh onApplicationDeclined groupId = " + groupId);
        }

        /**
         * Refreshes the strip on the UI thread for any group id, not only for this screen's group.
         */
        @Override
        public void onInvitationAccpted(String groupId, String inviter, String reason) {
            L.e("Alex Test hhhhhhhhhhhhhh onInvitationAccpted groupId = " + groupId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMembers();
                }
            });
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
            L.e("Alex Test hhhhhhhhhhhhhh onInvitationDeclined groupId = " + groupId);
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // The groupId parameter hides the activity's field of the same name, so the field is
            // reached through ChatSettingActivity.this.
            if (groupId.equals(ChatSettingActivity.this.groupId))
                finish();
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            if (groupId.equals(ChatSettingActivity.this.groupId))
                finish();
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            L.e("Alex Test hhhhhhhhhhhhhh onAutoAcceptInvitationFromGroup groupId = " + groupId);
        }
    }

}
