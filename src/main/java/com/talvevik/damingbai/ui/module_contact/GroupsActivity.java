/*
 * Lists the chat groups known to the Hyphenate client and reacts to a tap in one of two ways. When
 * started with a forward_msg_id extra, it rebuilds that stored message for the tapped group, asks
 * for confirmation, sends it as a group message and returns RESULT_OK. Otherwise it opens
 * ChatActivity for the group. Pull-to-refresh fetches joined groups from the server on a worker
 * thread, which then posts to the main-thread handler. Message 0 pushes groupList to the adapter
 * and 1 shows an error toast. onResume reloads the local group list through the same handler path.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.ChatGroupAdapter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.util.ConstantUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends BaseActivity {
    @Bind(R.id.recycler_groups)
    RecyclerView mRecyclerView;
    @Bind(R.id.group_swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.text_toolbar_center)
    TextView mToobarCenterTitle;

    /**
     * Reassigned from initData, onResume and the refresh worker thread. The adapter only sees a
     * new list when refresh passes it over.
     */
    private List<EMGroup> groupList = new ArrayList<>();
    private ChatGroupAdapter chatGroupAdapter;
    /**
     * Read at click time, so reading it after showView in initData still takes effect. A null
     * value means plain chat-opening mode.
     */
    private String forwardMessageID;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_my_groups;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initData() {
        super.initData();
        mToobarCenterTitle.setText(getResources().getString(R.string.str_label_my_group));

        // getAllGroups reads the client's locally held groups, without a server call.
        groupList = EMClient.getInstance().groupManager().getAllGroups();
        showView();
        forwardMessageID = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting what=0 runs refresh on the main thread and also stops any refresh spinner.
        groupList = EMClient.getInstance().groupManager().getAllGroups();
        handler.sendEmptyMessage(0);
    }

    private void refresh() {
        // groupList may now be a different list object from the one the adapter was built with, so
        // it is handed over explicitly.
        chatGroupAdapter.updateList(groupList);
    }

    //show group view
    void showView() {
        mRecyclerView.setHasFixedSize(true);
        // Built over the current groupList instance; later reassignments of the field reach the
        // adapter only through refresh.
        chatGroupAdapter = new ChatGroupAdapter(groupList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(chatGroupAdapter);
        chatGroupAdapter.setOnItemClick(new ChatGroupAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                EMGroup emGroup = groupList.get(position);

                // forward the pending message to this group
                if (forwardMessageID != null) {
                    // The message to forward is looked up by id in the client's local message
                    // store.
                    EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(forwardMessageID);

                    // Remains the dialog text for any message type the switch does not handle.
                    String showContent = getString(R.string.unknown_content);
                    String sendTo = emGroup.getGroupId();
                    EMMessage sendMsg = null;
                    // Each handled type builds a new outgoing message of the same kind addressed
                    // to the group id, and sets showContent to the text previewed in the dialog.
                    switch (forwardMsg.getType()) {
                        //"txt":
                        case TXT: {
                            EMTextMessageBody txtBody = (EMTextMessageBody) forwardMsg.getBody();
                            showContent = txtBody.getMessage();
                            sendMsg = EMMessage.createTxtSendMessage(showContent, sendTo);
                            break;
                        }
                        //"img":
                        case IMAGE: {
                            EMImageMessageBody imgBody = (EMImageMessageBody) forwardMsg.getBody();
                            showContent = imgBody.getFileName();
                            // Prefers the full local image file. For example, if that file has
                            // been deleted, the thumbnail path is sent instead.
                            String imgPath = imgBody.getLocalUrl();
                            File file = new File(imgPath);
                            if (!file.exists()) {
                                imgPath = imgBody.thumbnailLocalPath();
                            }
                            // The false flag asks the SDK not to send the original full-size
                            // image.
                            sendMsg = EMMessage.createImageSendMessage(imgPath, false, sendTo);
                            break;
                        }
                        //"location":
                        case LOCATION: {
                            // Latitude, longitude and address are copied from the original, and
                            // the address doubles as the preview text.
                            EMLocationMessageBody locBody = (EMLocationMessageBody) forwardMsg.getBody();
                            showContent = locBody.getAddress();
                            sendMsg = EMMessage.createLocationSendMessage(locBody.getLatitude(), locBody.getLongitude(), showContent, sendTo);
                            break;
                        }
                        //"voice":
                        case VOICE: {
                            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) forwardMsg.getBody();
                            showContent = voiceBody.getFileName();
                            // The voice file path and recorded length are reused from the original
                            // body.
                            sendMsg = EMMessage.createVoiceSendMessage(voiceBody.getLocalUrl(), voiceBody.getLength(), sendTo);
                            break;
                        }
                        // Any other message type leaves sendMsg null, so nothing is sent, but the
                        // dialog is still shown.
                        default:
                            break;
                    }

                    if (sendMsg == null) {
                        showContent = getString(R.string.unknown_content);
                    }
                    // The dialog's click listener is an anonymous class, so it needs a final local
                    // copy of the message.
                    final EMMessage messageToSend = sendMsg;

                    // The title appends the group name to the forward prompt, and the body
                    // previews showContent.
                    new AlertDialog.Builder(GroupsActivity.this)
                            .setTitle(getString(R.string.forward_message_title) + emGroup.getGroupName())
                            .setMessage(showContent)
                            .setNegativeButton(getString(R.string.forward_message_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.forward_message_send), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The null check covers unsupported types. In that case the
                                    // confirm button still returns RESULT_OK and closes the screen
                                    // without sending anything.
                                    if (messageToSend != null) {
                                        // The rebuilt message is switched to GroupChat so the SDK
                                        // delivers it to the group id rather than to a user with
                                        // that id.
                                        messageToSend.setChatType(EMMessage.ChatType.GroupChat);
                                        EMClient.getInstance().chatManager().sendMessage(messageToSend);
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // Without a pending forward, the group id is passed under the user-name key,
                    // and chatType CHATTYPE_GROUP tells ChatActivity to open a group conversation.
                    Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                    // it is group chat
                    intent.putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, emGroup.getGroupId());
                    intent.putExtra("chatType", ConstantUtil.CHATTYPE_GROUP);
                    startActivityForResult(intent, 0);
                }
            }
        });
//refresh
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_blue_normal, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Pulling down fetches the joined groups from the server, and the result reaches the list
        // through the handler.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // getJoinedGroupsFromServer is a synchronous server call that can throw
                // HyphenateException, so it runs on a separate thread instead of the main thread.
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            // The field is replaced on the worker thread, but the adapter is only
                            // updated when the handler runs refresh on the main thread.
                            groupList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            handler.sendEmptyMessage(0);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            // On failure groupList keeps its previous value, and what=1 shows the
                            // error toast.
                            handler.sendEmptyMessage(1);
                        }
                    }
                }.start();
            }
        });
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        finish();
    }

    /**
     * Created during the activity's construction on the main thread, so handleMessage runs there
     * and may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every message stops the spinner, including the one posted from onResume when no pull
            // was in progress.
            mSwipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
                case 1:
                    Toast.makeText(GroupsActivity.this, R.string.Failed_to_get_group_chat_information, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };
}
