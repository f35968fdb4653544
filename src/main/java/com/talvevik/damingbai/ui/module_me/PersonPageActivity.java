/*
 * Shows one contact's details and lets the user message them, ask to add them as a friend, or edit
 * their own profile. initData works out the person's guid and orgId from either an
 * EmployeeItemBean extra or a chat user name extra, and checks the friend list. initView relies on
 * those values: it labels the action button and asks the presenter for server details. The
 * presenter answers through showPersonDetailsOnPage, which onResume also calls with the locally
 * stored employee, so the page is redrawn each time it comes back into view.
 */
package com.talvevik.damingbai.ui.module_me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.injector.component.DaggerPersonInfoComponent;
import com.talvevik.damingbai.injector.module.PersonInfoModule;
import com.talvevik.damingbai.presenter.PersonInfoPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IPersonView;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.view.SettingItem;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

/**
 * 联系人详情页面
 */
public class PersonPageActivity extends BaseActivity implements IPersonView
{
    /**
     * Extra key under which a caller passes a serializable EmployeeItemBean; when it is absent,
     * initData falls back to the chat user name extra.
     */
    public static String KEY_EMPLOYEE_BEAN = "EmployeeBean";

    @Inject
    PersonInfoPresenter mPresenter;

    @Bind(R.id.profile_header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.image_avatar)
    CircleImageView mAvatar;
    @Bind(R.id.text_user_name)
    TextView mUserName;
    @Bind(R.id.text_user_gender)
    TextView mGender;
    @Bind(R.id.item_enterprise)
    SettingItem mEnterPriseItem;

    @Bind(R.id.text_person_name)
    TextView mPersonName;
    @Bind(R.id.text_person_phone_number)
    TextView mPhoneNumber;
    @Bind(R.id.text_person_phone_number1)
    TextView mPhoneNumber1;
    @Bind(R.id.text_person_deptname)
    TextView mDeptName;
    @Bind(R.id.text_person_address)
    TextView mRegion;

    @Bind(R.id.text_edit_profile)
    TextView mEditProfile;

    @Bind(R.id.btn_send_msg)
    RelativeLayout btn_sen_msg;

    @Bind(R.id.text_action)
    TextView mActionTV;

    @Bind(R.id.region_layout)
    RelativeLayout  region_layout;

    private EmployeeItemBean mBean;
    /**
     * These start as empty strings rather than null, so the isEmpty checks in initData and
     * onSendMsgBtnClicked work when no extra was passed.
     */
    private String  orgId       = "";
    private String  guid        = "";
    /**
     * Chat user name taken from the intent, or built from the bean's guid on the way to
     * ChatActivity.
     */
    String  mEasemobName;
    boolean isMyFriend;

    @Override
    public int getContentLayoutResID()
    {
        return R.layout.activity_person_page;
    }

    @Override
    public void initDependencyInjector()
    {
        DaggerPersonInfoComponent.builder()
                                 .personInfoModule(new PersonInfoModule())
                                 .activityModule(getActivityModule())
                                 .dMBComponent(getAppComponent())
                                 .build()
                                 .inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.onCreate(this);
        mPresenter.attachView(this);
    }

    @Override
    public void initData()
    {
        super.initData();
        // The bean path takes orgId straight from the bean; only the chat-name path needs a local
        // lookup for it.
        mBean = (EmployeeItemBean) getIntent().getSerializableExtra(KEY_EMPLOYEE_BEAN);
        if(mBean != null)
        {
            guid = mBean.getGuid();
            orgId = mBean.getOrgId();
            isMyFriend = ServiceFactory.getFriendService().isMyFriend(guid);
        }
        else
        {
            mEasemobName = getIntent().getStringExtra(ChatActivity.KEY_EASEMOB_USER_NAME);
            if(mEasemobName != null)
            {
                // Names starting with "user-" are parsed by extractGuidFromEasemobUserName; any
                // other name goes to extractEnterpriseGuidFromEasemobName.
                if (mEasemobName.startsWith("user-"))
                    guid = RegexUtil.extractGuidFromEasemobUserName(mEasemobName);
                else
                    guid = RegexUtil.extractEnterpriseGuidFromEasemobName(mEasemobName);
            }
            // guid starts as "", so this check works when no chat name was passed. Someone not
            // among my friends keeps isMyFriend false, and the action button offers adding a friend.
            if(!guid.isEmpty())
            {
                orgId = ServiceFactory.getEmployessService().getEmployeeOrgIdByGuid(guid);
                isMyFriend = ServiceFactory.getFriendService().isMyFriend(guid);
            }
        }
    }

    @Override
    public void initView()
    {
        super.initView();

        if(isMyFriend)
            mActionTV.setText(R.string.str_send_msg);
        else
            mActionTV.setText(R.string.str_add_friend);

        // The result is not read here; it arrives later through showPersonDetailsOnPage.
        mPresenter.getUserDetailsFromServer(orgId, guid);
    }

    @OnClick(R.id.image_person_page_back)
    void gotoBack()
    {
        finish();
    }

    @OnClick(R.id.text_edit_profile)
    void gotoEditProfile()
    {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick(R.id.btn_send_msg)
    void onSendMsgBtnClicked()
    {
        if(isMyFriend)
        {
            Intent i = new Intent(this, ChatActivity.class);
            // When the page was opened from a bean, there is no chat name yet, so one is built in
            // the same "user-" form that initData parses; a guid of abc gives user-abc.
            if (mEasemobName == null && mBean != null)
                mEasemobName = "user-"+mBean.getGuid();
            i.putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, mEasemobName);
            // The same name is also passed under the "userId" key.
            i.putExtra("userId", mEasemobName);
            startActivity(i);
            // Closing this page means Back from the chat skips it.
            finish();
        }
        else if (!TextUtils.isEmpty(guid))
        {
            // Friend requests use the same "user-" prefix as chat names; with no guid there is no
            // one to ask.
            mPresenter.sendAddNewFriendRequest("user-" + guid);
        }
    }

    @Override
    public void showPersonDetailsOnPage(Employees entity)
    {
        mUserName.setText(entity.getUserName());
        // Gender is a nullable Boolean: null hides the label but keeps its space, true shows 男 and
        // false shows 女.
        if(entity.getGender() == null)
            mGender.setVisibility(View.INVISIBLE);
        else
        {
            mGender.setText(entity.getGender() ? "男" : "女");
            mGender.setVisibility(View.VISIBLE);
        }
        // With no avatar URL, the avatar and header keep whatever they showed before.
        if(!TextUtils.isEmpty(entity.getAvatar()))
            AvatarUtil.setAvatarAndHeaderByGlide2(this,entity.getAvatar(),mAvatar,mHeaderLayout);

        // The organization name is looked up through the organization service by the entity's
        // orgId.
        String orgName = ServiceFactory.getOrganizationService().getOrgNameByOrgId(entity.getOrgId());
        mEnterPriseItem.setTitleText(orgName);

        mPersonName.setText(entity.getPersonName());
        mPhoneNumber.setText(entity.getPhoneNumber());
        // Both phone rows show the same number.
        mPhoneNumber1.setText(entity.getPhoneNumber());
        mDeptName.setText(entity.getDeptName());
        mRegion.setText(entity.getRegion());
        // Own profile: allow editing instead of messaging
        if(entity.getGuid().equals(SPUtil.getStringContentPreferences(this, "guid")))
        {
            // Nothing on this page resets these two views, so once it is shown as the user's own
            // profile it keeps that layout.
            mEditProfile.setVisibility(View.VISIBLE);
            btn_sen_msg.setVisibility(View.GONE);
        }
        // A person with no region loses the whole region row; one with a region shows it again.
        region_layout.setVisibility(TextUtils.isEmpty(entity.getRegion()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws from the local employee store each time the page resumes, for example after
        // returning from ProfileActivity, so edits made there show up.
        refreshUIWidgets();
    }

    private void refreshUIWidgets() {
        // When the store has no employee for guid, the page keeps what it already shows.
        Employees employees = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
        if(employees != null)
            showPersonDetailsOnPage(employees);
    }
}
