/*
 * Shows one department's employees from the local database inside AddGroupUserActivity and lets
 * the user pick them. The user picks one at a time, several with a select-all toggle, or a single
 * recipient for a forwarded chat message. After injection and presenter setup, initData resolves
 * which org to show, initView builds the list and starts the load, and showEmployeeList refills
 * the list and reapplies selections kept in the activity's static selectAvatarList. Selection
 * changes go to the host through CheckEmployessListener, and updateEmployeList lets the host push
 * changes back; the host must be AddGroupUserActivity and implement that listener.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.EmployeesAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.injector.component.DaggerDeptEmployeeListComponent;
import com.talvevik.damingbai.injector.module.DeptEmployeeListModule;
import com.talvevik.damingbai.presenter.DeptEmployeeListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.IDeptEmployeeListView;
import com.talvevik.damingbai.ui.view.RecycleViewDivider;
import com.talvevik.damingbai.util.Enum.E_SELECT_MODEL;
import com.talvevik.damingbai.util.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class 描述: 部门用户
 */
public class SelectEmployeeFragment extends BaseFragment implements EmployeesAdapter.OnItemClick,IDeptEmployeeListView {


    /**
     * Package-private so the generated view binder can write it; it is null again after unbind.
     */
    @Bind(R.id.recycler_dept_detail)
    RecyclerView recyclerView;
    @Bind(R.id.check_all)
    CheckBox mCheckAll;
    @Bind(R.id.relative_select_all)
    RelativeLayout mlayoutSelect;

    /**
     * Org and department whose employees are listed; it is set in initData or setCurrentOrgBean
     * and read when initView starts the load.
     */
    private OrgBean mOrgBean;

    private EmployeesAdapter employeesAdapter;
    /**
     * Backing list for employeesAdapter. It is never reassigned here, only cleared and refilled,
     * and the adapter gets this same object at construction and on every update.
     */
    private List<EmployeeItemBean> dmbContactsPersonInfoList = new ArrayList<>();
    /**
     * onItemClick adds an item here when it is toggled on and removes it when it is toggled off.
     */
    private List<EmployeeItemBean> selectAvatarList = new ArrayList<>();

    @Inject
    DeptEmployeeListPresenter mPresenter;

    /**
     * Set in initData by casting the host activity; used for the count display, forwarding and
     * exiting with a selection.
     */
    AddGroupUserActivity addGroupUserActivity;


    /**
     * Set in onAttach.
     */
    private CheckEmployessListener checkEmployessListener;


    /**
     * mPresenter stays null until this runs, so initPresenter depends on it having run first.
     */
    @Override
    public void initDependencyInjector() {
       DaggerDeptEmployeeListComponent.builder()
               .deptEmployeeListModule(new DeptEmployeeListModule())
               .activityModule(getActivityModule())
               .dMBComponent(getAppComponent())
               .build().inject(this);
    }

    /**
     * Receives each item whose selection changes in this fragment, so the host can keep its
     * overall selection in step.
     */
    public interface CheckEmployessListener{
        void updateList(EmployeeItemBean itemBean);
    }

    @Override
    public void initPresenter() {
        // attachView registers this fragment as the view the presenter reports to.
        mPresenter.onCreate(getContext());
        mPresenter.attachView(this);

    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_select_employe;
    }

    /**
     * The branch depends on the check box's current state, not on the items. If checked, it
     * unchecks the box, deselects every item and reports each one. Otherwise it checks the box,
     * selects only items not yet selected and reports just those, so an employee who was already
     * chosen isn't reported twice. Both branches redraw the whole list.
     */
    @OnClick(R.id.relative_select_all)
    void selectAll(){
        if (mCheckAll.isChecked()){
            mCheckAll.setChecked(false);
            if (dmbContactsPersonInfoList !=null){
                for (EmployeeItemBean dmbContactsPersonInfo: dmbContactsPersonInfoList){
                    dmbContactsPersonInfo.setSelect(false);
                    checkEmployessListener.updateList(dmbContactsPersonInfo);
                }
            }
            employeesAdapter.updateList(dmbContactsPersonInfoList);

        }else {

            // Only the selecting branch shows the count display, as onItemClick does in
            // multi-select mode.
            addGroupUserActivity.showSelectAvatarCount();
            mCheckAll.setChecked(true);
            if (dmbContactsPersonInfoList !=null){
                for (EmployeeItemBean dmbContactsPersonInfo:dmbContactsPersonInfoList){
                    if (!dmbContactsPersonInfo.isSelect()){
                        dmbContactsPersonInfo.setSelect(true);
                        checkEmployessListener.updateList(dmbContactsPersonInfo);
                    }

                }
            }
            employeesAdapter.updateList(dmbContactsPersonInfoList);



        }


    }


    /**
     * Fragment arguments under KEY_ORG_BEAN take priority. Without arguments, the activity's
     * static mOrgBean is used, which SelectOrgFragment sets before it opens this screen for a
     * department.
     */
    @Override
    public void initData() {
        super.initData();
        // The cast throws ClassCastException if this fragment is hosted by another activity.
        addGroupUserActivity = (AddGroupUserActivity) getActivity();
         if(getArguments() == null){
             mOrgBean = AddGroupUserActivity.mOrgBean;
         }else {
             mOrgBean = (OrgBean) getArguments().getSerializable(AddGroupUserActivity.KEY_ORG_BEAN);

         }
    }

    /**
     * mOrgBean must already be set, since the load at the end reads it. In E_SELECT_MODEL.单选 mode
     * the select-all row and the count are hidden and the adapter gets false as its second
     * argument; otherwise it gets true. The adapter is attached before the load starts, so it
     * exists when showEmployeeList notifies it.
     */
    @Override
    public void initView() {
        recyclerView.setHasFixedSize(true);
        if(AddGroupUserActivity.selectModel== E_SELECT_MODEL.单选.getValue()){
            mlayoutSelect.setVisibility(View.GONE);
            addGroupUserActivity.hideSelectAvatarCount();
            employeesAdapter = new EmployeesAdapter(dmbContactsPersonInfoList, false, this);
        }else {
            employeesAdapter = new EmployeesAdapter(dmbContactsPersonInfoList, true, this);

        }


        recyclerView.setAdapter(employeesAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this.getActivity(), LinearLayoutManager.VERTICAL,
                2,
                R.color.color_divide_line_grey));

        // Starts the database load for the resolved org.
        loadDeptEmployeeList(mOrgBean);
    }

    /**
     * Copies isSelect onto the first listed item with the same guid. It then unchecks select-all
     * whatever the new state is, and redraws. An item not in this list changes only the check box.
     * Neither the argument nor its guid may be null, because equals is called on the guid.
     */
    public void updateEmployeList(EmployeeItemBean employeeItemBean){
        if (dmbContactsPersonInfoList!=null){
            for (EmployeeItemBean dmbperson:dmbContactsPersonInfoList) {
                if(employeeItemBean.getGuid().equals(dmbperson.getGuid())){
                    dmbperson.setSelect(employeeItemBean.isSelect());
                    break;
                }
            }
        }
        mCheckAll.setChecked(false);
        employeesAdapter.updateList(dmbContactsPersonInfoList);
    }


    /**
     * Behaves in two ways depending on the activity's forwardMessageID. When it is set, the stored
     * chat message is rebuilt as a new message to "user-" plus the clicked person's guid (guid
     * "abc" gives "user-abc") and sent after confirmation. Otherwise the click toggles that
     * person's selection.
     */
    @Override
    public void onItemClick(View view, int position) {
        final EmployeeItemBean personInfo = dmbContactsPersonInfoList.get(position);
        final String sendTo = "user-" + personInfo.getGuid();
        if(addGroupUserActivity.forwardMessageID != null){

            // 获取message
            EMMessage message = EMClient.getInstance().chatManager().getMessage(addGroupUserActivity.forwardMessageID);

            // Dialog body: the original's text, file name or address, or the unknown-content
            // string.
            String confirmStr = getString(R.string.unknown_content);
            EMMessage createSendMessage = null;
            switch (message.getType()) {
                case TXT:
                    // 获取消息内容，发送相同的消息
                    EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
                    confirmStr = textBody.getMessage();
                    createSendMessage = EMMessage.createTxtSendMessage(confirmStr, sendTo);
                    break;
                case IMAGE:
                    EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                    confirmStr = imageBody.getFileName();
                    // 如果不存在文件，则使用缩略图
                    String filePath = imageBody.getLocalUrl();
                    File file = new File(filePath);
                    // When the local image file is gone, the thumbnail path is sent instead.
                    if(!file.exists()) {
                        filePath = imageBody.thumbnailLocalPath();

                    }
                    createSendMessage = EMMessage.createImageSendMessage(filePath, false, sendTo);
                    break;
                case LOCATION: // 位置消息
                    EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
                    confirmStr = locBody.getAddress();
                    createSendMessage = EMMessage.createLocationSendMessage(locBody.getLatitude(), locBody.getLongitude(), confirmStr, sendTo);
                    break;
                case VOICE:
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
                    confirmStr = voiceBody.getFileName();
                    createSendMessage = EMMessage.createVoiceSendMessage(voiceBody.getLocalUrl(), voiceBody.getLength(), sendTo);
                    break;
                // Other message types leave createSendMessage null.
                default:
                    break;
            }
            // Reached with null only when no case matched, so the dialog shows the unknown-content
            // text.
            if (null == createSendMessage)
                confirmStr = getString(R.string.unknown_content);

            // Final copy so the anonymous send listener can capture it.
            final EMMessage finalCreateSendMessage = createSendMessage;
            new AlertDialog.Builder(addGroupUserActivity).setTitle(getString(R.string.forward_message_title)+ personInfo.getUserName()).setMessage(confirmStr).setNegativeButton(getString(R.string.forward_message_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(getString(R.string.forward_message_send), new DialogInterface.OnClickListener() {
                // Send dismisses the dialog, sends the message only if one was built, and then
                // finishes the whole activity. Cancel only dismisses, leaving the picker open.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (finalCreateSendMessage != null) {
                        EMClient.getInstance().chatManager().sendMessage(finalCreateSendMessage);

                     }
                    addGroupUserActivity.finish();
                }
            }).show();

        }else {
            // Toggles the clicked person and keeps selectAvatarList in step with the new state.
            if (personInfo.isSelect()) {
                personInfo.setSelect(false);
                selectAvatarList.remove(personInfo);
            } else {
                personInfo.setSelect(true);
                selectAvatarList.add(personInfo);
            }
            // Single-choice mode exits at once with a one-element JSON array holding userId,
            // userName and an empty useravatar.
            if(AddGroupUserActivity.selectModel== E_SELECT_MODEL.单选.getValue()){
                try {
                    JSONArray Items = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", personInfo.getGuid());
                    jsonObject.put("userName", personInfo.getUserName());
                    jsonObject.put("useravatar", "");
                    Items.put(jsonObject);
                    addGroupUserActivity.exitToSelectContacts(Items);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // Multi-choice mode shows the count and reports the toggled item to the host.
                addGroupUserActivity.showSelectAvatarCount();
                checkEmployessListener.updateList(personInfo);
            }
           // Run after every toggle so the select-all box follows the list.
           setCheckAllState();


        }


    }

    /**
     * Checks select-all exactly when every listed item is selected: 3 of 3 selected checks it, and
     * 2 of 3 unchecks it. An empty list gives a count of 0 equal to a size of 0, so the box is
     * checked. A null list leaves the box unchanged.
     */
    private void setCheckAllState(){
        int count = 0;
        if (dmbContactsPersonInfoList !=null){

            for (EmployeeItemBean dmbperson:dmbContactsPersonInfoList){
                if (dmbperson.isSelect()){
                    count++;
                }
            }
            if(count == dmbContactsPersonInfoList.size()){
                mCheckAll.setChecked(true);
            }else {
                mCheckAll.setChecked(false);
            }


        }

    }

    /**
     * Throws RuntimeException when the host doesn't implement CheckEmployessListener, so the
     * listener is always set once attach succeeds.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof CheckEmployessListener)) {
            throw new RuntimeException(context.toString() + " must implement SelectEmployeeFragment.CheckEmployessListener");
        }
        checkEmployessListener = (CheckEmployessListener) context;
    }

    /**
     * Only replaces the stored org without reloading; call loadDeptEmployeeList to show it.
     */
    public void setCurrentOrgBean(OrgBean newBean) {
        mOrgBean = newBean;
    }

    /**
     * When the bean's org id is null or empty, the current org guid saved in preferences is used.
     * The department id is passed to the presenter's database load unchanged.
     */
    public void loadDeptEmployeeList(OrgBean orgBean) {
        String orgId;
        if(TextUtils.isEmpty(orgBean.getOrgId())){
            orgId =  SPUtil.getStringContentPreferences(getActivity(), "currentOrg_guid");
        }else {
            orgId =  orgBean.getOrgId();
        }
        String deptId = orgBean.getDeptId();
        mPresenter.loadDeptEmployeeListFromDB(orgId, deptId);

    }

    /**
     * Wraps each Employees row in an EmployeeItemBean, then marks any item whose guid is in the
     * activity's static selectAvatarList, so picks made in other departments show here. A null
     * argument changes nothing, and an empty one clears the list.
     */
    @Override
    public void showEmployeeList(List<Employees> employees) {
        if (employees!= null){
            List<EmployeeItemBean> tempList = new ArrayList<>();
            for (Employees employ:employees){
                tempList.add(new EmployeeItemBean(employ));
            }
            List<EmployeeItemBean> allSelectList = AddGroupUserActivity.selectAvatarList;
            boolean allCheck = true;
            for (EmployeeItemBean employeeItemBean:tempList){
                 // allCheck reads each item's state before the selectAvatarList marking below is
                 // applied.
                 if (!employeeItemBean.isSelect()){
                     allCheck = false;
                 }
                if (allSelectList !=null){
                    for (EmployeeItemBean selectben : allSelectList){
                        if (employeeItemBean.getGuid().equals(selectben.getGuid())){
                            employeeItemBean.setSelect(true);
                            break;
                        }

                    }

                }

            }
            // setCheckAllState below then sets the final state from the merged list.
            if(allCheck==false || tempList.size() ==0){
                mCheckAll.setChecked(false);
            }

            dmbContactsPersonInfoList.clear();
            dmbContactsPersonInfoList.addAll(tempList);
            // A full refresh is needed because the backing list was mutated in place rather than
            // passed to updateList.
            employeesAdapter.notifyDataSetChanged();
            setCheckAllState();

        }
    }
}
