/*
 * Shows the user's reward history grouped by day, with a total. initData reads the user and org
 * ids from preferences and asks the injected presenter to fetch the list. The presenter answers
 * through showAccountListOnPage, which sorts the records by reward time, buckets them into
 * accountMap keyed by "yyyy-MM-dd" date, sums the rewards into the total label, and refreshes the
 * adapter. The adapter built in initView holds this same map instance, so filling the map and then
 * calling notifyDataSetChanged is how new data reaches the list. accountPresenter is set by inject
 * in initDependencyInjector and then used by initPresenter and initData.
 */
package com.talvevik.damingbai.ui.module_me;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerAccountComponent;
import com.talvevik.damingbai.injector.module.AccountModule;
import com.talvevik.damingbai.model.AccountFeed;
import com.talvevik.damingbai.model.AccountListFeed;
import com.talvevik.damingbai.presenter.AccountPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IAccountView;
import com.talvevik.damingbai.util.SPUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AccountActivity extends BaseActivity implements IAccountView{
    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.list_account_day)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_rewardSum)
    TextView mRewardSum;
    private Context context;
    /**
     * Shared by reference with the daily adapter; it is only added to and never replaced, so the
     * adapter always sees its contents.
     */
    private Map<String, List<AccountFeed>> accountMap = new HashMap<>();
    private com.talvevik.damingbai.adapter.AccountDailyListAdapter accountDailyListAdapter;
    @Inject
    AccountPresenter accountPresenter;
    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_account;
    }

    @Override
    protected void initDependencyInjector() {
        DaggerAccountComponent.builder()
                .accountModule(new AccountModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void initPresenter() {
        accountPresenter.onCreate(this);
        accountPresenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        String guid = SPUtil.getStringContentPreferences(this,"guid");
        String orgid = SPUtil.getStringContentPreferences(this,"currentOrg_guid");
        String groupId = SPUtil.getStringContentPreferences(this,"currentOrg_groupId");
        // The group code is stored as a string and parsed here; a missing or non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        int groupCode = Integer.parseInt(SPUtil.getStringContentPreferences(this,"currentOrg_groupCode"));
        accountPresenter.getAccountListFromServer(orgid,groupId,guid,groupCode);
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText(getString(R.string.str_my_account));
        context = getApplicationContext();
        accountDailyListAdapter = new com.talvevik.damingbai.adapter.AccountDailyListAdapter(accountMap);
        mRecyclerView.setAdapter(accountDailyListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.btn_toolbar_back)
    public void onBack() {
        this.finish();
    }

    @Override
    public void showAccountListOnPage(AccountListFeed accountListFeed) {
        if (accountListFeed != null && accountListFeed.getAccountFeedList() != null) {
            // Accumulated as a double and rounded only when displayed.
            double sum =0f;
            List<AccountFeed> tempList = accountListFeed.getAccountFeedList();
            orderByAsc(tempList);
            // 收集不重复的日期
            List<String> dateList = new ArrayList<>();
            for(AccountFeed accountFeed : tempList){
                sum = sum + accountFeed.getReward();
                // count tallies the known dates that differ from this record's date, so it equals
                // the list size only when none match. Example: with dateList [A, B] and a record
                // on B, count is 1, not 2, so B is not added again.
                int count = 0;
                for(String date : dateList){
                    if(!date.equals(longToString(accountFeed.getRewardTime()))){
                        count ++;
                    }
                }
                if(count == dateList.size()){
                    dateList.add(longToString(accountFeed.getRewardTime()));
                }
            }
            // 按日期分组
            for(String string : dateList){
                // Because tempList was sorted first, each day's list keeps its records in
                // ascending time order.
                List<AccountFeed> mAccountList = new ArrayList<>();
                for(AccountFeed accountFeed : tempList){
                    if(longToString(accountFeed.getRewardTime()).equals(string)){
                        mAccountList.add(accountFeed);
                    }
                }
                // put replaces the list for a date that is already present. Dates left from an
                // earlier response that are absent from this one remain in the map.
                accountMap.put(string,mAccountList);
            }
            // valueOf rounds from the double's shortest decimal form, so a sum of 2.675 (stored just
            // below that) shows "2.68".
            mRewardSum.setText(BigDecimal.valueOf(sum).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            accountDailyListAdapter.notifyDataSetChanged();
        }
    }

    private void orderByAsc(List<AccountFeed> tempList){
        Collections.sort(tempList, new Comparator<AccountFeed>() {
            @Override
            public int compare(AccountFeed accountFeed, AccountFeed t1) {
                // Comparing by the sign of the long difference avoids casting it to int, where a
                // large gap could overflow and flip the order.
                long diff = accountFeed.getRewardTime() - t1.getRewardTime();
                return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
            }
        });
    }
    private String longToString(long time){
        Date date = new Date(time);
        // Formats in the device's default time zone, so a record near midnight can fall on a
        // different day depending on where it is viewed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
