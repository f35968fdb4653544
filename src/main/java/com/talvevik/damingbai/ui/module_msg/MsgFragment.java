/*
 * Shows the message tab: a conversation list, a banner for network or chat-service problems, and
 * an error layout for lost connections. The injected presenter loads items and hands them back
 * through showEasyEMItemList, which refills the list view's backing list in place. Connection
 * callbacks, pull-to-refresh and refresh() all post to one Handler, so view changes and reloads
 * run on that handler's thread, and repeated refresh requests merge into one. Availability is read
 * from shared preferences on each showTip, and the cached flags also gate the new-group-chat
 * button. Tapping an item opens a chat, the friend-apply screen or the notice screen, depending on
 * the item type.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.injector.component.DaggerMsgComponent;
import com.talvevik.damingbai.injector.module.MsgModule;
import com.talvevik.damingbai.presenter.MsgPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.IMsgView;
import com.talvevik.damingbai.ui.module_work.NoticeActivity;
import com.talvevik.damingbai.ui.view.EasyConversationList;
import com.talvevik.damingbai.util.ConstantUtil;
import com.talvevik.damingbai.util.EaseCommonUtils;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MsgFragment extends BaseFragment implements IMsgView {


    /**
     * What codes 0 and 1 are used for disconnect and connect, so the refresh code must stay
     * different from both.
     */
    private static final int MSG_REFRESH = 2;
    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.list_conversation)
    EasyConversationList mConversationLV;
    @Bind(R.id.fl_error_item)
    FrameLayout mErrorLayout;
    @Bind(R.id.empty_view)
    LinearLayout mEmptyView;
    @Bind(R.id.ease_mob_unavailable)
    LinearLayout mEaseMobUnavailable;
    @Bind(R.id.tip_text)
    TextView tipText;
    @Bind(R.id.msg_swipe_refresh_view)
    SwipeRefreshLayout mRefreshView;

    @Inject
    MsgPresenter mPresenter;

    /**
     * Set when the connection drops because the user was removed or logged in on another device;
     * onSaveInstanceState stores it so that a recreated fragment can detect the conflict.
     */
    protected boolean isConflict;
    protected boolean hidden;
    /**
     * The same instance is passed to mConversationLV.init, so the list view shows whatever this
     * list holds. It must be refilled in place and never replaced, and initData must create it
     * before initView runs.
     */
    protected List<EasyEMItem> itemList;
    private EaseConversationListItemClickListener listItemClickListener;
    private boolean isNetworkAvailable;
    /**
     * Cached copies of the preference flags, updated by showTip, isNetworkAvailable,
     * isEaseMobAvailable and checkEaseMobAvailable; gotoChat reads the cached value, not the
     * preference.
     */
    private boolean isEaseMobAvailable;
    protected EMConversationListener convListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            // Goes through refresh, so bursts of updates collapse into one queued reload.
            refresh();
        }
    };
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // conflict errors only get remembered, the error layout stays hidden
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            // Posts what 1, which hides the error layout again.
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Built with no explicit Looper, so it is tied to the thread that constructs the fragment.
     * Connection callbacks use it to move their view changes onto that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case MSG_REFRESH:
                    // The reload result comes back through showEasyEMItemList.
                    mPresenter.loadAllConversationList();
                    break;
            }
        }
    };

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_tab_msg;
    }

    @Override
    public void initDependencyInjector() {
        super.initDependencyInjector();
        // Fills mPresenter. This must happen before initPresenter, which calls onCreate and
        // attachView on it.
        DaggerMsgComponent.builder()
                .msgModule(new MsgModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.onCreate(getActivity());
        // After attachView, the presenter's results can reach showEasyEMItemList.
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        itemList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText(getResources().getText(R.string.str_tab_msg));
        // Sets the banner before the list is set up, using the current preference flags.
        showTip();
        mRefreshView.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of waiting for the load; the reload
                // itself runs later on the handler.
                handler.sendEmptyMessage(MSG_REFRESH);
                mRefreshView.setRefreshing(false);
            }
        });
        // Gives the list view the shared backing list; showEasyEMItemList later mutates it and
        // calls mConversationLV.refresh().
        mConversationLV.init(itemList);
        if (listItemClickListener != null) {
            mConversationLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EasyEMItem conversation = mConversationLV.getItem(position);
                    listItemClickListener.onListItemClicked(conversation);
                }
            });
        }
        // Paired with removeConnectionListener in onDestroy.
        EMClient.getInstance().addConnectionListener(connectionListener);
        registerForContextMenu(mConversationLV);
        mConversationLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EasyEMItem conversation = mConversationLV.getItem(position);
                // Items are routed by type. Types other than these three are ignored on tap.
                if(conversation.getItemType()== EasyEMItem.EMItemType.CONVERSATION) {
                    String username = conversation.getConversation().getUserName();
                    // A conversation with the current user only shows a toast.
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        if (conversation.getInviteMessage() != null) {
                            // Marks the attached invite as read before the chat opens.
                            ServiceFactory.getInviteMsgService().updateInviteMsgHasRead(conversation.getInviteMessage());
                        }

                        // start chat acitivity
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // Group conversations add a chatType extra, chat room or group; a
                        // one-to-one chat sends no chatType extra at all.
                        if (conversation.getConversation().isGroup()) {
                            if (conversation.getConversation().getType() == EMConversation.EMConversationType.ChatRoom) {
                                intent.putExtra("chatType", IEasyChatFragment.CHATTYPE_CHATROOM);
                            } else {
                                intent.putExtra("chatType", ConstantUtil.CHATTYPE_GROUP);
                            }

                        }
                        intent.putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, username);
                        startActivity(intent);
                    }

                }else if(conversation.getItemType()== EasyEMItem.EMItemType.FRIEND_APPLY){
                    Intent i = new Intent(getActivity(), ApplyActivity.class);
                    i.putExtra(ApplyActivity.KEY_ITEM_TYPE, EasyEMItem.EMItemType.FRIEND_APPLY);
                    startActivity(i);
                } else if(conversation.getItemType()== EasyEMItem.EMItemType.ENTERPRISE_ACTION){
                    Intent i = new Intent(getActivity(), NoticeActivity.class);
                    // The notice screen is keyed by the organisation guid of the item's notice
                    // entity.
                    i.putExtra(NoticeActivity.KEY_ORG_GUID,conversation.getNoticeEntity().getOrgGuid());
                    startActivity(i);
                }
            }
        });

        // First load; later loads come from refresh, resume and pull-to-refresh.
        mPresenter.loadAllConversationList();
    }



    @OnClick(R.id.image_toolbar_scan)
    void gotoScan(){
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setCaptureActivity(CaptureActivityOrientation.class);
        // Lets the capture screen follow device rotation.
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    @OnClick(R.id.image_toolbar_add)
    void gotoChat(){

        // Both the cached service flag and the stored password flag must be true. If either is
        // false, only a toast is shown.
        if(isEaseMobAvailable && SPUtil.getBooleanPreferences(getActivity(),"ease_pwd_is_not_null")){
            Intent i = new Intent(getActivity(),LaunchGroupChatActivity.class);
            // Request code 0; the new group id comes back to onActivityResult.
            startActivityForResult(i,0);
        }else{
            Toast.makeText(getContext(),getResources().getString(R.string.str_group_chat_unavailable_tip),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // requestCode and resultCode are not checked here: any returned Intent with data is read
        // for "NewGroupId" and handed to the presenter.
        if(data!=null){
            String groupId = data.getStringExtra("NewGroupId");
            mPresenter.addOneNewGroupItemIntoList(groupId);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the saved state records a conflict, the method returns early, skipping the second
        // super call.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 连接到服务器
     */
    protected void onConnectionConnected() {
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 连接断开时触发
     */
    protected void onConnectionDisconnected() {
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        showTip();
        // Skips the post if a reload is already queued. For example, three updates before the
        // handler runs produce one loadAllConversationList call.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed on resume only while hidden is false.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isConflict) {
            // Only written when true; the reader defaults to false.
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void showEasyEMItemList(List<EasyEMItem> items) {
        // A null list changes nothing. An empty list still clears the items and shows the empty
        // view.
        if(items!=null){
            if(items.size()!=0){
                // INVISIBLE hides the empty view but keeps its space in the layout.
                mEmptyView.setVisibility(View.INVISIBLE);
            }else{
                mEmptyView.setVisibility(View.VISIBLE);
            }
            itemList.clear();
            // The list is refilled in place so that the list view's reference stays valid;
            // refresh() then redraws it.
            itemList.addAll(items);
            mConversationLV.refresh();
        }
    }

    public interface EaseConversationListItemClickListener {
        /**
         * click event for conversation list
         * @param conversation -- clicked item
         */
        void onListItemClicked(EasyEMItem conversation);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener){
        this.listItemClickListener = listItemClickListener;
    }
    /**
     * Reads only the network flag: it shows the network tip or hides the banner. Unlike showTip,
     * it does not check the service or the password flag.
     */
    public void isNetworkAvailable(){
        isNetworkAvailable = SPUtil.getBooleanPreferences(getContext(),"network_is_available");
        if (!isNetworkAvailable){
            mEaseMobUnavailable.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.str_network_not_available_tip));
        }else{
            mEaseMobUnavailable.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the service flag alone, with the service tip text.
     */
    public void isEaseMobAvailable(){
        isEaseMobAvailable = SPUtil.getBooleanPreferences(getContext(),
                "easemob_is_available");
        if(!isEaseMobAvailable){
            mEaseMobUnavailable.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.str_easemob_not_available_tip));
        }else{
            mEaseMobUnavailable.setVisibility(View.GONE);
        }
    }

    /**
     * A false network preference wins and shows the network tip. Otherwise checkEaseMobAvailable
     * overwrites the service flag from live connectivity, and the banner hides only if that flag
     * and "ease_pwd_is_not_null" are both true. Example: network true, device connected, password
     * flag false, so the banner shows the service tip.
     */
    public void showTip(){
        isNetworkAvailable = SPUtil.getBooleanPreferences(getContext(),
                "network_is_available");
        // This value is replaced by checkEaseMobAvailable when the network flag is true.
        isEaseMobAvailable = SPUtil.getBooleanPreferences(getContext(),
                "easemob_is_available");
        if(isNetworkAvailable){
            checkEaseMobAvailable();
            if(isEaseMobAvailable && SPUtil.getBooleanPreferences(getActivity(),"ease_pwd_is_not_null")){
                mEaseMobUnavailable.setVisibility(View.GONE);
            }else{
                mEaseMobUnavailable.setVisibility(View.VISIBLE);
                tipText.setText(getString(R.string.str_easemob_not_available_tip));
            }

        }else{
            mEaseMobUnavailable.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.str_network_not_available_tip));
        }

    }


    /**
     * Derives the service flag from device connectivity alone and writes it to both the preference
     * and the field, so later preference reads see the same value.
     */
    private void checkEaseMobAvailable() {
        if(EaseCommonUtils.isNetWorkConnected(getActivity())){
            SPUtil.setBooleanPreferences(getActivity(),"easemob_is_available",true);
            isEaseMobAvailable=true;
        }else{
            SPUtil.setBooleanPreferences(getActivity(),"easemob_is_available",false);
            isEaseMobAvailable = false;
        }
    }


}
