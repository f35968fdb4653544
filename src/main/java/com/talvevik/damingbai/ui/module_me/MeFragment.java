/*
 * The "me" tab shows the user's name, gender and avatar, and opens the settings, feedback, account
 * and personal page screens. initData loads the Employees record for the id saved under "guid" in
 * preferences. onResume fills the widgets only when that record exists. The name and avatar URL
 * come from preferences, while the gender comes from the record. Tapping the avatar reuses the
 * cached record, looking it up again if it is still null. It then passes the record to
 * PersonPageActivity wrapped in an EmployeeItemBean.
 */
package com.talvevik.damingbai.ui.module_me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.view.SettingItem;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment extends BaseFragment {

    @Bind(R.id.profile_header_layout)
    RelativeLayout mHeaderLayout;

    @Bind(R.id.setting)
    SettingItem mSetting;

    /**
     * 用户头像
     */
    @Bind(R.id.image_avatar)
    CircleImageView mAvatar;

    /**
     * 用户昵称
     */
    @Bind(R.id.text_user_name)
    TextView mUserNameTV;

    /**
     * 用户性别
     */
    @Bind(R.id.text_user_gender)
    TextView mGenderTV;

    /**
     * Cached record for the saved user id. It stays null until a lookup finds a match, and both
     * onResume and the avatar click check it before use.
     */
    private Employees employees;

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_tab_me;
    }

    @OnClick(R.id.setting)
    void onSettingBtnClicked() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }
    @OnClick(R.id.feedback)
    void onFeedBackBtnClicked() {
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    @OnClick(R.id.account)
    void onAccountBtnClicked() {
        startActivity(new Intent(getActivity(), AccountActivity.class));
    }

    @OnClick(R.id.image_avatar)
    void onSelectAvatarBtnClicked() {
        Intent intent = new Intent(getActivity(),PersonPageActivity.class);
        // Retries the lookup, which covers the case where initData found no record.
        if (employees == null){
            String userId = SPUtil.getStringContentPreferences(getContext(), "guid");
            employees = ServiceFactory.getEmployessService().getEmployess(userId);
        }

        // If the second lookup also finds nothing, a toast is shown and the personal page is not
        // opened.
        if (employees == null){
            Toast.makeText(getContext(),"找不到该用户信息",Toast.LENGTH_LONG).show();
        }else {
            EmployeeItemBean employeeItemBean = new EmployeeItemBean(employees);
            intent.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN,employeeItemBean);
            startActivity(intent);
        }
    }


    @Override
    public void initData() {
        super.initData();

        String userId = SPUtil.getStringContentPreferences(getContext(), "guid");
        // If this returns null, onResume skips filling the widgets until a later lookup succeeds.
        employees = ServiceFactory.getEmployessService().getEmployess(userId);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * 给界面的各种控件设置值，包括头像，用户昵称等
     */
    private void setWidgetByMyInfo() {
        // The displayed name comes from preferences, not from the employees record.
        mUserNameTV.setText(SPUtil.getStringContentPreferences(getActivity(), "userName"));
        // Dereferences employees without a check. This relies on onResume calling it only when the
        // record is non-null.
        L.e("员工信息",employees.getBirthday()+employees.getGender()+"空");
        setGenderForMe();
        setAvatar();
    }



    /**
     * 设置头像
     */
    private void setAvatar() {
        String img = SPUtil.getStringContentPreferences(getActivity(), "avatar");
        // With no stored avatar value, the layout's default image and header stay in place.
        if (!TextUtils.isEmpty(img)) {
            AvatarUtil.setAvatarAndHeaderByGlide2(getActivity(), img, mAvatar, mHeaderLayout);
        }
    }

    /**
     * 设置性别
     */
    private void setGenderForMe() {
        // Gender is a nullable Boolean: true shows 男, false shows 女. With null, the view is hidden
        // but still keeps its space in the layout.
        if (employees.getGender()!=null) {
            String genderText =employees.getGender()?"男":"女";
            mGenderTV.setText(genderText);
            mGenderTV.setVisibility(View.VISIBLE);
        } else {
            mGenderTV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the tab becomes visible; the widgets are not refreshed here.
        if (isVisibleToUser) {
            L.e("执行setUserVisibleHint","onResume");
        }
}

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps setWidgetByMyInfo from dereferencing a missing record. For example,
        // an id with no matching employee leaves the name, gender and avatar views as the layout
        // set them.
        if (employees != null) {
            setWidgetByMyInfo();
        }
    }
}
