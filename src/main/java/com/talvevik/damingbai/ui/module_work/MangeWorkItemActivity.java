package com.talvevik.damingbai.ui.module_work;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.BaseActivity;

/**
 * Work item management, opened from the work grid's "+" tile. A pager holds the enabled and the
 * disabled lists; each fragment reloads its list when it becomes the visible page, so an item
 * removed on one page shows up on the other.
 */
public class MangeWorkItemActivity extends BaseActivity {

    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.viewpager_work_item)
    ViewPager mViewPager;

    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_mange_work_item;
    }

    /**
     * Nothing to inject here: each fragment injects its own presenter through
     * DaggerMangeWorkItemComponent.
     */
    @Override
    protected void initDependencyInjector() {

    }

    @Override
    protected void initPresenter() {

    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText(R.string.views_mange_work_item_title);
        final String[] titles = {getString(R.string.views_work_item_enabled),
                getString(R.string.views_work_item_disabled)};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentWorkEnable() : new FragmentWorkDisable();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
