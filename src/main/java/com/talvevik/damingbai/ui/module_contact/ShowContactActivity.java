/*
 * Shows an organization's contacts in one container, switching between a department list fragment
 * and a department detail fragment. onCreate reads the "intent_contact" and "OrgBean" extras, sets
 * the toolbar and breadcrumb labels, and replaces the container with the list (empty or
 * "intent_from_org") or the detail ("intent_from_dept"). Later moves go through switchContent,
 * which hides the fragment tracked in mContent and adds or shows the next one. showDeptFragment,
 * showDeptDetailFragment and the company-label click reuse the two cached fragments and update
 * their arguments. showDeptText and hideDeptText keep the company and department labels in step
 * with the fragment on screen.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.ui.BaseActivity;

/**
 * 显示通讯录部门列表或部门详情的Activity
 */
public class ShowContactActivity extends BaseActivity {
    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.text_select_company_name)
    TextView mCompanyName;
    @Bind(R.id.text_select_dept_name)
    TextView mDeptName;
    @Bind(R.id.fragment_container)
    FrameLayout frameLayout;
    private OrgBean mOrgBean;
    private DeptListFragment deptContactFragment;
    private DeptDetailContactFragment deptDetailContactFragment;
    /**
     * The fragment currently visible; switchContent compares against it to skip a switch to the
     * same fragment and hides it before showing the next.
     */
    private Fragment mContent;
    public final String DeptTag = "dept";
    public final String DeptDetailTag = "deptdetail";

    /**
     * Tells which screen opened this page; a missing or empty value is treated like
     * "intent_from_org" and shows the list first.
     */
    private String intentstr = null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //getIntentStr 判断是哪个activity跳转来的 ,根据 跳转来的类型 不同的显示 ，
        intentstr = getIntent().getExtras().getString("intent_contact") ;

        // On recreation the fragment manager restores the old fragments, but not this page's fields
        // and labels, so the page starts again from its intent; replace drops the restored ones.
        if (frameLayout != null) {
            // The bean read here feeds the title, the labels, both fragments' arguments and
            // getOrgId.
            mOrgBean = (OrgBean) getIntent().getSerializableExtra("OrgBean");
            mToolbarTitle.setText(mOrgBean.getOrgName());

            //判断传過來的 是来自于部门列表 还是来自 于部门详情。
            if(TextUtils.isEmpty(intentstr)||intentstr.equals("intent_from_org")) {

                //如果 是来自于部门列表，显示的也是部门列表
                mCompanyName.setText(mOrgBean.getOrgName());
                // The list fragment receives the whole bean through its arguments Bundle.
                deptContactFragment = new DeptListFragment();

                // Pass the OrgBean to the fragment as arguments
                Bundle args = new Bundle();
                args.putSerializable("OrgBean", mOrgBean);
                deptContactFragment.setArguments(args);
                // Add the fragment to the 'fragment_container' FrameLayout
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.head_in,R.anim.head_out).replace(R.id.fragment_container, deptContactFragment,DeptTag).commit();
                // Recording the list as current lets a later switchContent hide it before showing
                // the detail.
                mContent = deptContactFragment;

            }else {
                //如果 是来自于详情，显示的还是详情
                if(intentstr.equals("intent_from_dept")){
                    // The detail path opens with the breadcrumb already expanded: company label in
                    // blue plus the arrow and the department name.
                    showDeptText(mOrgBean.getDeptName(), mOrgBean.getOrgName());
                    deptDetailContactFragment = new DeptDetailContactFragment();
                    Bundle args = new Bundle();
                    // The detail fragment receives only the department id, not the whole bean.
                    args.putString("DeptId", mOrgBean.getDeptId());
                    deptDetailContactFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.head_in,R.anim.head_out).replace(R.id.fragment_container, deptDetailContactFragment,DeptDetailTag).commit();
                    mContent = deptDetailContactFragment;

                }
            }
        }
    }



    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        this.finish();
    }

    @OnClick(R.id.btn_search_layout)
    void gotoSearch() {
        Intent intent = new Intent(this, SearchContactActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.text_select_company_name)
    void clickCompanyText() {
        // Collapses the breadcrumb back to the company before switching. An existing list fragment
        // has its own arguments Bundle updated in place, so it carries the current mOrgBean.
        hideDeptText();
        if (deptContactFragment == null) {
            deptContactFragment = new DeptListFragment();
            // Pass the OrgBean to the fragment as arguments
            Bundle args = new Bundle();
            args.putSerializable("OrgBean", mOrgBean);
            deptContactFragment.setArguments(args);
        } else {
            deptContactFragment.getArguments().putSerializable("OrgBean", mOrgBean);
        }
        switchContent(mContent, deptContactFragment);
    }

    /**
     * This page injects nothing and uses no presenter, so this hook and initPresenter are left
     * empty.
     */
    @Override
    public void initDependencyInjector() {

    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_select_contact;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Only recolors the company label and hides the department label; the label texts are left
     * unchanged.
     */
    private void hideDeptText() {
        mCompanyName.setTextColor(getResources().getColor(R.color.color_label_black));
        mDeptName.setVisibility(View.GONE);
    }

    /**
     * For deptName "Sales", the department label shows the arrow string followed by "Sales", and
     * the company label turns blue and shows orgName.
     */
    public void showDeptText(String deptName, String orgName) {
        mCompanyName.setText(orgName);
        mCompanyName.setTextColor(getResources().getColor(R.color.color_action_blue));
        mDeptName.setVisibility(View.VISIBLE);
        mDeptName.setText(getString(R.string.str_arrow_right) + deptName);
    }

    public void showDeptFragment() {
        if (deptContactFragment == null) {
            deptContactFragment = new DeptListFragment();
            Bundle args = new Bundle();
            args.putSerializable("OrgBean", mOrgBean);
            deptContactFragment.setArguments(args);
        }
        switchContent(mContent, deptContactFragment);
    }

    /**
     * The first call creates the detail fragment with the id as its argument. Later calls rewrite
     * the argument, switch to the fragment, and then ask the existing fragment to load that
     * department's employees directly.
     */
    public void showDeptDetailFragment(String deptId) {
        if (deptDetailContactFragment == null) {
            deptDetailContactFragment = new DeptDetailContactFragment();
            Bundle args = new Bundle();
            args.putString("DeptId", deptId);
            deptDetailContactFragment.setArguments(args);
            switchContent(mContent, deptDetailContactFragment);
        } else {
            deptDetailContactFragment.getArguments().putString("DeptId", deptId);
            switchContent(mContent, deptDetailContactFragment);
            deptDetailContactFragment.loadDeptEmployeeList(deptId);
        }
    }

    //对fragment的控制，如果to没有加载，就隐藏from然后加载to，如果已经加载了，就隐藏from然后显示to
    public void switchContent(Fragment from, Fragment to) {
        // Nothing happens when the target is already current. The previous fragment is hidden
        // rather than removed, so both fragments stay added and keep their state across switches.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.head_in,R.anim.head_out);
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.fragment_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns an empty string rather than null until onCreate has read the bean.
     */
    public String getOrgId() {
        return mOrgBean != null ? mOrgBean.getOrgId() : "";
    }

}
