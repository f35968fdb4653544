/*
 * Creates a group chat and reports its id back to the caller. As soon as its view is set up, it
 * opens AddGroupUserActivity in multi-select, new-group mode. A successful result carries the
 * group name and member names to createGroup, which calls the group manager on a worker thread.
 * The outcome is posted back to the UI thread, where loading is hidden and the activity finishes
 * in every case.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.util.Enum;

/**
 * 发起群聊: picks the members in AddGroupUserActivity, creates the group and returns its id under
 * "NewGroupId" (MsgFragment adds it to the list). Picking nothing, or a failed creation, returns
 * no data.
 */
public class LaunchGroupChatActivity extends BaseActivity {

    /**
     * This is the only request code used; onActivityResult accepts it alone.
     */
    private static final int REQUEST_CODE_SELECT_MEMBERS = 0;

    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_launch_group_chat;
    }

    /**
     * Left empty, as this screen has no injected fields or presenter.
     */
    @Override
    protected void initDependencyInjector() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void initView() {
        super.initView();
        // The picker opens straight away, so the activity has no interaction of its own beyond
        // waiting for the result.
        Intent intent = new Intent(this, AddGroupUserActivity.class);
        intent.putExtra(AddGroupUserActivity.KEY_CREATE_NEW_GROUP, true);
        intent.putExtra(AddGroupUserActivity.SelectModelTag, Enum.E_SELECT_MODEL.多选.getValue());
        startActivityForResult(intent, REQUEST_CODE_SELECT_MEMBERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, finishes with no result set. The activity
        // then returns RESULT_CANCELED and no data to its caller.
        if (requestCode == REQUEST_CODE_SELECT_MEMBERS && resultCode == RESULT_OK) {
            // The picker returns the group name and member names under these extras; a RESULT_OK
            // answer is expected to include data.
            createGroup(data.getStringExtra("groupName"), data.getStringArrayExtra("newmembers"));
        } else {
            finish();
        }
    }

    private void createGroup(final String groupName, final String[] members) {
        showLoading(R.string.easy_chat_creating_group);
        // The group manager call runs on a worker thread and reports failure by throwing, and
        // every UI change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                    // The group holds at most 200 users, is private, and lets its members invite
                    // others.
                    option.maxUsers = 200;
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    final EMGroup group = EMClient.getInstance().groupManager()
                            .createGroup(groupName, "", members, null, option);
                    // Success hides loading, sets the new group's id as the result and closes the
                    // page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            setResult(RESULT_OK, new Intent().putExtra("NewGroupId", group.getGroupId()));
                            finish();
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from the creation is shown with its message appended to the
                    // failure text. The activity then finishes without a result, so the caller
                    // gets RESULT_CANCELED.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            Toast.makeText(LaunchGroupChatActivity.this,
                                    getString(R.string.easy_chat_create_group_fail) + e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }
}
