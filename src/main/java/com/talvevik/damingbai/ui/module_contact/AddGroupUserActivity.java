/*
 * Lets the user pick employees and returns the picks to the caller. Picks come from browsing
 * companies, then departments, then employees in fragments swapped inside one container, or from a
 * search screen. The picks live in the static selectAvatarList, which the fragment callbacks
 * (updateList), the avatar strip (onItemClick) and the search result (onActivityResult) all edit.
 * After those edits the avatar strip and counters are refreshed. On confirm, the intent decides
 * the result: member ids plus a group name for a new group, only non-member ids for an existing
 * group, or a JSON list of the picks. onCreate resets the shared static state and onDestroy clears
 * it.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.SelectAvatarAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.util.Enum.E_SELECT_MODEL;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发起群聊
 */
public class AddGroupUserActivity extends BaseActivity implements
        SelectAvatarAdapter.OnItemClick,
        SelectEmployeeFragment.CheckEmployessListener,
        SelectDeptFragment.CheckEmployessListener {


    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.fragment_container)
    FrameLayout frameLayout;
    @Bind(R.id.text_select_company_name)
    TextView mCompanyName;
    @Bind(R.id.text_select_dept_name)
    TextView mDeptName;
    @Bind(R.id.liner_select_avatar)
    LinearLayout mLinerSelect;
    @Bind(R.id.avatar_select_recyclerview)
    RecyclerView mAvatarRecycler;
    @Bind(R.id.select_avatar_count)
    TextView mSelectAvatarCount;
    @Bind(R.id.tv_selected)
    TextView mTvSelected;
    

    /**
     * Taken from the forward_msg_id extra. When it is present, the screen picks a target for
     * forwarding.
     */
    public String forwardMessageID;

    /**
     * Name of the boolean extra that makes confirm build a new group.
     */
    public static String KEY_CREATE_NEW_GROUP = "CreateNewGroup";

    /**
     * 公司列表fragment的tag
     */
    public static final String SelectOrgTag = "orgtag";
    /**
     * 跳转搜索界面时标记来自本界面的key
     */
    public static final String FromAddGroupUserTag = "addusertag";
    /**
     * OrgBean　Key Tag
     */
    public static String KEY_ORG_BEAN = "OrgBean";
    /**
     * 当前选中的用户
     */
    public static final String SelectItemsTag = "selectItems";
    /**
     * 联系人模式
     */
    public static final String SelectModelTag = "selectmodle";
    /**
     * 联系人显示标题
     */
    public static final String ContactsTitle = "contactstitle";

    /**
     * Static, so it outlives one instance. onCreate swaps in an empty list and onDestroy clears
     * it. Entries are matched by guid, and the add paths skip guids already present.
     */
    public static List<EmployeeItemBean> selectAvatarList = new ArrayList<>();

    /**
     * Fallback org used by showSelectDeptFragment and showSelectEmployeesFragment when they are
     * given null. onCreate sets it to a fresh OrgBean.
     */
    public static OrgBean mOrgBean = null;

    /**
     * The fragment now shown in the container. switchContent hides it on the next switch and
     * stores the new one.
     */
    private Fragment mContent;

    private SelectEmployeeFragment selectEmployefragment;


    private SelectDeptFragment selectDeptfragment;

    private SelectOrgFragment selectOrgfragment;

    private String toolbar_title;

    /**
     * Total number of employees, used as the denominator of the picked/total counter.
     */
    private int employee_num;

    /**
     * Pick mode read from the intent. handleForwardMessage forces single-select when forwarding.
     */
    public static int selectModel = 0;

    private String mCurrentGuid;

    /**
     * Set only when a groupId extra is given.
     */
    private boolean isAddNewMemberForGroup;

    /**
     * Member ids of the group named by groupId. Picks are checked against them as 'user-' plus
     * guid.
     */
    private List<String> existingMembers;
    private boolean isCreateNewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (frameLayout != null) {
            // On recreation the fragment manager has restored the old fragments; replace drops
            // them, as the selection and labels set below start over too.
            selectOrgfragment = new SelectOrgFragment();
            getSupportFragmentManager()
                    .beginTransaction().setCustomAnimations(R.anim.head_in, R.anim.head_out)
                    .replace(R.id.fragment_container, selectOrgfragment, SelectOrgTag).commit();
            mContent = selectOrgfragment;
        }

        hideCompanyText();
        hideDeptText();
        // Resetting the statics drops any picks left by an earlier instance.
        mOrgBean = new OrgBean();
        selectAvatarList = new ArrayList<>();
        //查询员工总人数
        employee_num = ServiceFactory.getEmployessService().getEmployessList().size();
        // The launching intent must carry extras, since getExtras() returns null without them and
        // this lookup would then fail.
        selectModel = getIntent().getExtras().getInt(SelectModelTag);

        toolbar_title = getIntent().getExtras().getString(ContactsTitle);

        if (TextUtils.isEmpty(toolbar_title)) {
            mToolbarTitle.setText(getString(R.string.str_add_group_member));
        } else {
            mToolbarTitle.setText(toolbar_title);
        }
        // Guid of the signed-in user. exitToLaunchNewGroup uses it to refuse a group made of
        // oneself only.
        mCurrentGuid = SPUtil.getStringContentPreferences(this, "guid");


        // Runs last so that a forward's title replaces the title set above.
        handleForwardMessage();
    }

    private void handleForwardMessage() {
        forwardMessageID = getIntent().getStringExtra("forward_msg_id");
        if (forwardMessageID != null) {
            // Forwarding always uses single-select mode, whatever mode the intent asked for.
            selectModel = E_SELECT_MODEL.单选.getValue();
            mToolbarTitle.setText(getString(R.string.forward_message_title));
        }
    }

    @Override
    public void initDependencyInjector() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_add_groupuser;
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        onBackPressed();
    }


    @OnClick(R.id.btn_search_layout)
    void gotoSearch() {
        // The flag tells the search screen it was opened from here. Request code 0 is what
        // onActivityResult checks before taking the search picks.
        Intent intent = new Intent(this, SearchContactActivity.class);
        intent.putExtra(FromAddGroupUserTag, true);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.btn_select_avatar)
    void onConfirmBtnClicked() {
        // An empty pick only shows a toast. Otherwise the create-group flag wins over the
        // add-member flag, and with neither set the picks are returned as JSON.
        if (selectAvatarList.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.str_no_select_contacts),
                    Toast.LENGTH_LONG).show();
        } else {
            if (isCreateNewGroup) {
                exitToLaunchNewGroup();
            } else if (isAddNewMemberForGroup) {
                exitToAddNewMember();
            } else {
                exitToSelectContacts();
            }
        }
    }

    /**
     * Builds the picked ids and names as JSON and only writes them to the log. Nothing is returned
     * and no state changes.
     */
    void showLog() {
        JSONArray Items = new JSONArray();
        try {
            for (int i = 0; i < selectAvatarList.size(); i++) {
                EmployeeItemBean dmbContactsPersonInfo = selectAvatarList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", dmbContactsPersonInfo.getGuid());
                jsonObject.put("userName", dmbContactsPersonInfo.getUserName());
                jsonObject.put("useravatar", "");
                Items.put(jsonObject);
            }
            L.e("选择的联系人", Items.length() + "个" + Items.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns 'user-' plus guid ids under newmembers and a display name under groupName. The name
     * is the user's own name in front, followed by picked names, at most three names in all,
     * ending in '...'. Example with myName M and picks A, B, C, D: the loop gives 'A,B,C,' and M
     * is put in front as 'M,A,B,C,'. Four names lose the last, giving 'M,A,B,', and the trailing
     * comma becomes '...' for 'M,A,B...'.
     */
    private void exitToLaunchNewGroup() {
        List<String> members = new ArrayList<>();
        int size = selectAvatarList.size();
        // A pick made only of the user cannot form a group, so the activity stays open with a
        // toast.
        if (size == 1
                && (mCurrentGuid.equals(selectAvatarList.get(0).getGuid()))) {
            Toast.makeText(this, R.string.str_add_group_member_with_me, Toast.LENGTH_SHORT).show();
        } else {
            L.e("发起群聊选择的人数", size + "个");
            String myName = SPUtil.getStringContentPreferences(this, "userName");
            String groupName = "";
            for (int i = 0; i < size; i++) {
                EmployeeItemBean bean = selectAvatarList.get(i);
                // Only the first three names go into the name, but every pick becomes a member.
                if (i < 3) {
                    groupName += (bean.getUserName() + ",");
                }
                members.add("user-" + bean.getGuid());
            }
            // Wrapping in commas makes the test match whole names only. If M is already present
            // but not first, as in 'A,M,B,', it is cut out to 'A,B,' and then put in front as
            // 'M,A,B,'.
            if (!("," + groupName).contains("," + myName + ",")) {
                groupName = myName + "," + groupName;
            } else {
                if (!groupName.startsWith(myName + ",")) {
                    groupName = ("," + groupName).replace("," + myName + ",", ",").substring(1);
                    groupName = myName + "," + groupName;
                }
            }
            if (groupName.contains(",")) {
                // split drops the trailing empty piece, so four names here means M was added to
                // three picked names. The last name and its comma are then cut.
                String names[] = groupName.split(",");
                if (names.length > 3) {
                    groupName = groupName.substring(0, groupName.length() - names[names.length - 1].length() - 1);
                }
            }
            // Turns the trailing comma into '...'.
            if (groupName.length() > 1) {
                groupName = groupName.substring(0, groupName.length() - 1) + "...";
            }
            Intent i = new Intent().putExtra("newmembers", members.toArray(new String[0]));
            i.putExtra("groupName", groupName);
            setResult(RESULT_OK, i);
            finish();
        }


    }

    /**
     * existingMembers is set only when a groupId extra was given, and that same extra is what
     * routes confirm here.
     */
    private void exitToAddNewMember() {
        // Collects the names of picks already in the group, for the toast shown when none are new.
        String alreadyAddedMemberName = "";
        List<String> members = new ArrayList<>();
        int size = selectAvatarList.size();
        for (int i = 0; i < size; i++) {
            EmployeeItemBean bean = selectAvatarList.get(i);
            // Ids are built as 'user-' plus guid to match the form of existingMembers.
            if (!existingMembers.contains("user-" + bean.getGuid())) {
                members.add("user-" + bean.getGuid());
            } else {
                alreadyAddedMemberName += bean.getUserName() + " ";
            }
        }
        // If every pick is already a member, nothing is returned and the activity stays open.
        if (members.size() > 0) {
            Intent i = new Intent().putExtra("newmembers", members.toArray(new String[0]));
            setResult(RESULT_OK, i);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.str_add_group_member_already_exists, alreadyAddedMemberName),
                Toast.LENGTH_SHORT).show();

        }
    }

    private void exitToSelectContacts() {
        JSONArray Items = new JSONArray();
        // A failing put ends the loop early, and the items built so far are still returned.
        try {
            for (int i = 0; i < selectAvatarList.size(); i++) {
                EmployeeItemBean dmbContactsPersonInfo = selectAvatarList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", dmbContactsPersonInfo.getGuid());
                jsonObject.put("userName", dmbContactsPersonInfo.getUserName());
                jsonObject.put("avatar", dmbContactsPersonInfo.getAvatar());
                jsonObject.put("orgId", dmbContactsPersonInfo.getOrgId());
                Items.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exitToSelectContacts(Items);

    }

    /**
     * Puts the array, as a string, under SelectItemsTag with RESULT_OK and closes the screen.
     */
    public void exitToSelectContacts(JSONArray Items) {
        Bundle bundle = new Bundle();
        bundle.putString(SelectItemsTag, Items.toString());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 选择公司
     */
    @OnClick(R.id.text_contact)
    void gotoContact() {
        // Going back to the company list hides both path labels.
        hideCompanyText();
        hideDeptText();
        // Reuses the org fragment created in onCreate and builds a new one only if it is null.
        if (selectOrgfragment == null) {
            selectOrgfragment = new SelectOrgFragment();
        }
        switchContent(mContent, selectOrgfragment);
    }

    /**
     * 选择部门
     */
    @OnClick(R.id.text_select_company_name)
    void gotoCompany() {
        // This handler is reachable only after showDeptText enables the company label;
        // hideDeptText disables it again.
        hideDeptText();
        if (selectDeptfragment == null) {
            selectDeptfragment = new SelectDeptFragment();
            // The tag is the OrgBean stored by showCompanyText. Without it, the department
            // fragment is created with no org argument.
            if (mCompanyName.getTag() != null) {
                OrgBean cacheBean = (OrgBean) mCompanyName.getTag();

                Bundle args = new Bundle();
                args.putSerializable(KEY_ORG_BEAN, cacheBean);
                selectDeptfragment.setArguments(args);
            }
            switchContent(mContent, selectDeptfragment);
        } else {
            Bundle bundle = selectDeptfragment.getArguments();
            if (mCompanyName.getTag() != null) {
                OrgBean cacheBean = (OrgBean) mCompanyName.getTag();
                // Arguments cannot be replaced on a fragment that is already added, so an existing
                // bundle is edited in place. Without a bundle, the org goes through
                // setCurrentOrgBean.
                if (bundle == null) {
                    selectDeptfragment.setCurrentOrgBean(cacheBean);
                } else {
                    bundle.putSerializable(KEY_ORG_BEAN, cacheBean);
                }
                switchContent(mContent, selectDeptfragment);
                // switchContent only shows an added fragment again, so the list is reloaded
                // explicitly for the chosen org.
                selectDeptfragment.loadDeptList(cacheBean);
            } else {
                switchContent(mContent, selectDeptfragment);
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read here rather than in onCreate. The confirm handler relies on these flags and on
        // existingMembers.
        isCreateNewGroup = getIntent().getBooleanExtra(KEY_CREATE_NEW_GROUP, false);
        String groupId = getIntent().getStringExtra("groupId");
        if (groupId != null) {
            isAddNewMemberForGroup = true;
            // existingMembers is taken from the chat client's record of the group with this id.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            existingMembers = group.getMembers();
        }
    }

    public void hideCompanyText() {
        mCompanyName.setVisibility(View.GONE);
    }

    /**
     * When orgBean is null the old tag is kept, so gotoCompany still uses the last org.
     */
    public void showCompanyText(String companyName, OrgBean orgBean) {
        mCompanyName.setVisibility(View.VISIBLE);
        mCompanyName.setText(getString(R.string.str_arrow_right) + companyName);
        mCompanyName.setTextColor(getResources().getColor(R.color.color_label_black));
        if (orgBean != null) {
            mCompanyName.setTag(orgBean);
        }
    }

    public void hideDeptText() {
        // Besides hiding the department label, this turns the company label black and disables it,
        // so it stops acting as a link back.
        mCompanyName.setTextColor(getResources().getColor(R.color.color_label_black));
        mCompanyName.setEnabled(false);
        mDeptName.setVisibility(View.GONE);
    }


    public void showDeptText(String deptName) {
        // Turns the company label blue and clickable, letting the user step back from employees to
        // the department list.
        mCompanyName.setTextColor(getResources().getColor(R.color.color_action_blue));
        mCompanyName.setEnabled(true);
        mDeptName.setVisibility(View.VISIBLE);
        mDeptName.setText(getString(R.string.str_arrow_right) + deptName);
    }

    /**
     * 部门
     */
    public void showSelectDeptFragment(OrgBean orgBean) {
        // A null org falls back to mOrgBean.
        if (orgBean == null && mOrgBean != null) {
            orgBean = mOrgBean;
        }
        // The first show passes the org as arguments. Later shows update the org the same way
        // gotoCompany does, then reload the department list.
        if (selectDeptfragment == null) {
            selectDeptfragment = new SelectDeptFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_ORG_BEAN, orgBean);
            selectDeptfragment.setArguments(args);
            switchContent(mContent, selectDeptfragment);
        } else {
            Bundle bundle = selectDeptfragment.getArguments();
            if (bundle == null) {
                selectDeptfragment.setCurrentOrgBean(orgBean);
            } else {
                bundle.putSerializable(KEY_ORG_BEAN, orgBean);
            }
            switchContent(mContent, selectDeptfragment);
            selectDeptfragment.loadDeptList(orgBean);
        }
    }

    /**
     * 部门联系人
     */
    public void showSelectEmployeesFragment(OrgBean orgBean) {
        if (orgBean == null && mOrgBean != null) {
            orgBean = mOrgBean;
        }
        // Same pattern as showSelectDeptFragment, but a later show reloads through
        // loadDeptEmployeeList.
        if (selectEmployefragment == null) {
            selectEmployefragment = new SelectEmployeeFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_ORG_BEAN, orgBean);
            selectEmployefragment.setArguments(args);
            switchContent(mContent, selectEmployefragment);
        } else {
            Bundle bundle = selectEmployefragment.getArguments();
            if (bundle == null) {
                selectEmployefragment.setCurrentOrgBean(orgBean);
            } else {
                bundle.putSerializable(KEY_ORG_BEAN, orgBean);
            }
            switchContent(mContent, selectEmployefragment);
            selectEmployefragment.loadDeptEmployeeList(orgBean);
        }
    }

    public void hideSelectAvatarCount() {
        mLinerSelect.setVisibility(View.GONE);
    }

    public void showSelectAvatarCount() {
        if (mLinerSelect.getVisibility() != View.VISIBLE) {
            mLinerSelect.setVisibility(View.VISIBLE);
        }
    }

    // 选中员工所属的部门数
    private int dept_num;

    /**
     * Counts distinct department ids among the picks into dept_num. For example, picks from d1, d1
     * and d2 give 2.
     */
    public void showSelectAvatar() {
        List<String> tempList = new ArrayList<>();
        for (EmployeeItemBean personInfo : selectAvatarList) {
            String deptId = personInfo.getDeptId();
            if (!tempList.contains(deptId)) {
                tempList.add(deptId);
            }
        }
        dept_num = tempList.size();
        showSelectAvatarText();
    }

    private void showSelectAvatarText() {
        // The label shows the number of picks and the department count.
        mTvSelected.setText(String.format(getString(R.string.str_label_current_selected),
                selectAvatarList.size(), dept_num));
    }

    /**
     * Linear scan of the picks by guid.
     */
    public boolean checkEmployee(String personId) {
        for (EmployeeItemBean personInfo : selectAvatarList) {
            String currentId = personInfo.getGuid();
            if (currentId.equals(personId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 员工fragment处理选中结果
     *
     * @param dmbContactsPersonInfo
     */
    @Override
    public void updateList(EmployeeItemBean dmbContactsPersonInfo) {
        //选择一个员工
        String deptId = dmbContactsPersonInfo.getDeptId();
        // Counts the picks already in this person's department before the change. Zero means an
        // add opens a new department, and one means a removal empties it.
        int dept_num = 0;
        for (EmployeeItemBean personInfo : selectAvatarList) {
            String currentId = personInfo.getDeptId();
            if (currentId.equals(deptId)) {
                dept_num += 1;
            }
        }
        if (dmbContactsPersonInfo.isSelect()) {
            // A guid that is already picked is not added twice and leaves the count unchanged.
            if (!checkEmployee(dmbContactsPersonInfo.getGuid())) {
                selectAvatarList.add(dmbContactsPersonInfo);
                if (dept_num == 0) {
                    this.dept_num += 1;
                }
            }
        } else {
            removeEmployee(dmbContactsPersonInfo.getGuid());
            if (dept_num == 1) {
                this.dept_num -= 1;
            }
        }
        updateSelectAvatarList();
    }

    /**
     * 部门fragment处理选中结果
     *
     * @param dmbContactsPersonInfo
     * @param isSelectAll
     */
    @Override
    public void updateList(List<EmployeeItemBean> dmbContactsPersonInfo, boolean isSelectAll) {
        // isSelectAll replaces the whole pick with the given list.
        if (isSelectAll) {
            selectAvatarList.clear();
            selectAvatarList.addAll(dmbContactsPersonInfo);
        } else {
            if (dmbContactsPersonInfo != null) {
                int mCount = dmbContactsPersonInfo.size();
                // An empty list clears every pick, not only one department's.
                if (mCount == 0) {
                    //清空数据
                    selectAvatarList.clear();
                } else {
                    //按部门选择,取第一条数据作为部门id
                    String deptId = dmbContactsPersonInfo.get(0).getDeptId();
                    int dept_num = getEmployeeCount(deptId);
                    // All given people are taken as one department, the first person's. If that
                    // department already has as many picks as the list holds, the call is read as
                    // deselect-all. For example, a list of 5 with 5 picked removes them, while a
                    // list of 5 with 3 picked adds the missing 2.
                    if (dept_num == mCount) { //走取消全部操作
                        for (EmployeeItemBean personInfo : dmbContactsPersonInfo) {
                            removeEmployee(personInfo.getGuid());
                        }
                    } else { //走全部选择
                        for (EmployeeItemBean personInfo : dmbContactsPersonInfo) {
                            String currentId = personInfo.getGuid();
                            if (!checkEmployee(currentId)) {
                                selectAvatarList.add(personInfo);
                            }
                        }
                    }
                }
            }
        }
        updateSelectAvatarList();
    }

    /**
     * Counts the picks whose department id equals deptId.
     */
    private int getEmployeeCount(String deptId) {
        int dept_num = 0;
        for (EmployeeItemBean personInfo : selectAvatarList) {
            String currentId = personInfo.getDeptId();
            if (currentId.equals(deptId)) {
                dept_num += 1;
            }
        }
        return dept_num;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes selectAvatarList, the list the strip adapter was given.
        EmployeeItemBean dmbContactsPersonInfo = selectAvatarList.get(position);
        // The flag is cleared so the employee list shows this person unchecked.
        dmbContactsPersonInfo.setSelect(false);

        //从已选列表中删除
        selectAvatarList.remove(dmbContactsPersonInfo);

        //更新列表显示
        selectAvatarAdapter.updateAvatarList(selectAvatarList);

        //联动员工联系人列表
        if (selectEmployefragment != null) {
            // The employee fragment is told so its checkbox matches. If it does not exist yet, a
            // new instance is made and told.
            selectEmployefragment.updateEmployeList(dmbContactsPersonInfo);
        } else {
            //员工列表未加载时先实例化,再更新列表
            selectEmployefragment = new SelectEmployeeFragment();
            selectEmployefragment.updateEmployeList(dmbContactsPersonInfo);
        }
        // The counters are set here directly instead of through updateSelectAvatarList.
        mSelectAvatarCount.setText(selectAvatarList.size() + "/" + employee_num);
        showSelectAvatar();
    }

    public void switchContent(Fragment from, Fragment to) {
        // Does nothing when to is already the current fragment. A fragment not yet added is added,
        // and an added one is shown again, keeping its state. from is hidden, not removed.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(R.anim.head_in, R.anim.head_out);
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.fragment_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With picks made, the user is asked before leaving. Cancel keeps the screen and its
        // picks.
        if (selectAvatarList.size() == 0) {
            finish();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.str_tip).setMessage(R.string.str_cancel_select_contact).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AddGroupUserActivity.this.finish();
                }
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list and org so the picks do not outlive this screen.
        selectAvatarList.clear();
        mOrgBean = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // searchmembers is read as a serializable list of EmployeeItemBean.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            List<EmployeeItemBean> searchMembers = (List<EmployeeItemBean>) data.getSerializableExtra("searchmembers");
            //显示选中员工布局
            showSelectAvatarCount();
            //添加到集合中
            checkAddToSelectAvatarList(searchMembers);
            //更新选中员工列表
            updateSelectAvatarList();
            // The search results may come from other departments, so the count is made again.
            showSelectAvatar();
        }
    }

    private SelectAvatarAdapter selectAvatarAdapter;

    /**
     * The first call creates the adapter with a horizontal layout. Later calls hand the list to
     * the adapter again.
     */
    private void updateSelectAvatarList() {
        if (selectAvatarAdapter == null) {
            selectAvatarAdapter = new SelectAvatarAdapter(selectAvatarList, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAvatarRecycler.setLayoutManager(linearLayoutManager);
            mAvatarRecycler.setAdapter(selectAvatarAdapter);
        } else {
            selectAvatarAdapter.updateAvatarList(selectAvatarList);
        }
        showSelectAvatarText();
        mSelectAvatarCount.setText(selectAvatarList.size() + "/" + employee_num);
    }

    private void checkAddToSelectAvatarList(List<EmployeeItemBean> searchMembers) {
        List<EmployeeItemBean> addMembers = new ArrayList<>();
        // With nothing picked, every result is taken. Otherwise only guids not yet picked are
        // added. The inner loop ends with i equal to the size only when no match was found.
        if (selectAvatarList.size() == 0) {
            selectAvatarList.addAll(searchMembers);
        } else {
            if (searchMembers != null) {
                for (EmployeeItemBean member : searchMembers) {
                    String guid = member.getGuid();
                    int i;
                    for (i = 0; i < selectAvatarList.size(); i++) {
                        if (selectAvatarList.get(i).getGuid().equals(guid)) {
                            break;
                        }
                    }
                    if (i == selectAvatarList.size()) {
                        addMembers.add(member);
                    }
                }
            }
            if (addMembers.size() != 0) {
                selectAvatarList.addAll(addMembers);
            }
        }
    }

    private void removeEmployee(String guid) {
        // Removes the first match only. Breaking right after the removal stops the for-each from
        // moving its iterator over the changed list, which would throw.
        for (EmployeeItemBean employeeItemBean : selectAvatarList) {
            if (employeeItemBean.getGuid().equals(guid)) {
                selectAvatarList.remove(employeeItemBean);
                break;
            }
        }
    }
}
