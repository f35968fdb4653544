/*
 * Lists the participants of one chat. A single chat shows the current user and the peer; a group
 * chat shows each group member who has a local employee record. initData resolves the group, its
 * id and whether the current user owns it. initView builds the list that the adapter shares.
 * Tapping a row opens that person's page. A long press by the group owner on any row other than
 * the owner's offers removal, which runs on a worker thread and then rebuilds the list from mGroup
 * on the UI thread.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.ShowUserAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowUserActivity extends BaseActivity implements ShowUserAdapter.OnItemClick{


    @Bind(R.id.recycler_show_user)
    RecyclerView mRecyclerView;


    /**
     * Set only when a group is found for toChatUsername; it stays null for single chats.
     */
    private String groupId;
    /**
     * Used both as the group id lookup key and, for single chats, as the peer's chat user name.
     */
    private String toChatUsername;
    private EMGroup mGroup;
    private ShowUserAdapter showUserAdapter;
    /**
     * Shared with ShowUserAdapter, so it must be mutated in place and followed by
     * notifyDataSetChanged.
     */
    private List<EmployeeItemBean> employessBeanList = new ArrayList<>();
    private String groupOwner;
    /**
     * True only when the guid taken from the group owner's name equals the stored "guid"
     * preference.
     */
    private boolean isGroupOwner;
    private boolean isSingleChat;


    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_showuser;
    }

    @Override
    protected void initDependencyInjector() {

    }


    @Override
    protected void initPresenter() {

    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack(){
        this.finish();
    }

    @Override
    public void initData() {
        super.initData();

        toChatUsername = getIntent().getExtras().getString(ChatSettingActivity.KEY_TO_USERNAME);
        mGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        // a single chat has no group
        if (mGroup != null) {
            groupId = mGroup.getGroupId();
            String myGuid = SPUtil.getStringContentPreferences(this,"guid");
            String group_owner_id = RegexUtil.extractGuidFromEasemobUserName(mGroup.getOwner());
            if(group_owner_id.equals(myGuid)){
                isGroupOwner = true;
            }else{
                isGroupOwner = false;
            }
        }

    }

    @Override
    public void initView() {

        super.initView();
        // The single-chat path is taken when the extra is missing, because the default is true.
        isSingleChat = getIntent().getBooleanExtra(ChatSettingActivity.KEY_IS_SINGLE_CHAT,true);
        if(isSingleChat){
            groupOwner = "";
            String myGuid = SPUtil.getStringContentPreferences(this, "guid");
            Employees currentUser = ServiceFactory.getEmployessService().getEmployeeByGuid(myGuid);
            Employees toEntity = ServiceFactory.getEmployessService().getEmployeeByEasemobName(toChatUsername);
            // A missing record for the current user is skipped silently; a missing peer also shows
            // a toast.
            if(currentUser!=null){
                employessBeanList.add(new EmployeeItemBean(currentUser));
            }
            if (toEntity != null) {
                employessBeanList.add(new EmployeeItemBean(toEntity));
            } else {
                Toast.makeText(this,
                        getResources().getString(R.string.str_no_employees_info), Toast.LENGTH_SHORT).show();
            }

        }else{
            // The group is looked up again here by the same key, not taken from mGroup.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            groupOwner = RegexUtil.extractGuidFromEasemobUserName(group.getOwner());
            List<String> members = group.getMembers();
            if(members!=null){
                // Members without an employee record are dropped, so row positions do not line up
                // with the group's member list.
                for(String str:members){
                    Employees entity = ServiceFactory.getEmployessService().getEmployeeByEasemobName(str);
                    if(entity!=null){
                        employessBeanList.add(new EmployeeItemBean(entity));
                    }
                }
            }
        }

        showUserAdapter = new ShowUserAdapter(employessBeanList,groupOwner,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(showUserAdapter);

    }

    @Override
    public void onItemLongClick(View view, int position) {

        // Long presses do nothing in single chats, where no group was found.
        if (mGroup == null) {
            return;
        }
        String group_owner_id = RegexUtil.extractGuidFromEasemobUserName(mGroup.getOwner());

        // Only the owner may remove members, and the owner's own row is excluded.
        if(isGroupOwner && !employessBeanList.get(position).getGuid().equals(group_owner_id)){

            showSelectDialog(position);
        }


    }

    @Override
    public void onItemClick(View view, int position) {

        // The chat user name is rebuilt by prefixing "user-" to the row's guid; the removal at 647
        // uses the same form.
        String easemob_name = "user-"+employessBeanList.get(position).getGuid();
        Intent i = new Intent(this,PersonPageActivity.class);
        i.putExtra(ChatActivity.KEY_EASEMOB_USER_NAME,easemob_name);
        startActivity(i);
    }


    private void showSelectDialog(final int position) {
        new AlertDialogWrapper.Builder(this)
                .setTitle(R.string.str_tip)
                .setMessage(R.string.str_remove_group_member_confirm)
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The progress dialog is shown before the worker starts; hideLoading runs
                        // in both the success path and the failure path.
                        showProgressDialog(R.string.str_removing);
                        String username = "user-"+(employessBeanList.get(position)).getGuid();
                        removeMemberFromGroup(username);
                    }
                })
                .show();

    }


    /**
     * Runs off the UI thread; any exception thrown by the removal goes to the catch block, which
     * reports it on the UI thread.
     */
    public void removeMemberFromGroup(final String username) {
        final String str = getResources().getString(R.string.str_remove_group_member_fail);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // When the user is not the owner, nothing is removed, but the list is still
                    // refreshed.
                    if(isGroupOwner){
                        EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMembers();
                            hideLoading();
                        }
                    });

                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoading();
                            // Without a network, a shared no-network toast is shown; otherwise the
                            // failure text plus the exception message is shown.
                            if (!NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                                DMBApplication.getInstance().showNoNetworkToast();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        str + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }
        }).start();
    }



    /**
     * Rebuilds the rows from mGroup.getMembers(), so the list reflects whatever member list that
     * object holds at this moment.
     */
    public void refreshMembers(){

        // Cleared first, so a null mGroup or a null member list leaves the list empty.
        employessBeanList.clear();
        List<EmployeeItemBean> dataset = new ArrayList<>();
        if(mGroup!=null && mGroup.getMembers()!=null){

            for(String member:mGroup.getMembers()) {
                Employees toEntity = ServiceFactory.getEmployessService().getEmployeeByEasemobName(member);
                if (toEntity != null) {
                    dataset.add(new EmployeeItemBean(toEntity));
                }
            }
        }
        employessBeanList.addAll(dataset);
        // Required because the adapter holds this same list instance.
        showUserAdapter.notifyDataSetChanged();
    }


}
