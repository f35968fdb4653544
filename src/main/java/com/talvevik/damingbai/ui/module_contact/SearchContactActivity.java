/*
 * Searches contacts as the user types, in one of two modes chosen by the addusertag intent extra.
 * Each text change runs a database query capped at 20 rows, swaps employeeItemBeanList for the new
 * results and pushes them into whichever adapter the mode created. An empty query clears the
 * results and shows the history tags again. In normal mode, tapping a result saves it to search
 * history on a background thread and opens the person page. In add mode, taps toggle a selection
 * kept in selectAvatarList, shown as a horizontal avatar strip with a count like 3/120. Confirming
 * returns that list as the searchmembers result, and leaving with a nonempty selection asks first.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.EmployeesAdapter;
import com.talvevik.damingbai.adapter.SearchContactAdapter;
import com.talvevik.damingbai.adapter.SelectAvatarAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.entity.Search_History;
import com.talvevik.damingbai.db.service.SearchHisService;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.view.RecycleViewDivider;
import com.talvevik.damingbai.ui.view.Tag;
import com.talvevik.damingbai.ui.view.TagListView;
import com.talvevik.damingbai.ui.view.TagView;
import com.talvevik.damingbai.util.DateTimeUtil;
import com.talvevik.damingbai.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 联系人搜索
 * */
public class SearchContactActivity extends BaseActivity implements SearchContactAdapter.OnItemClick {

    @Bind(R.id.search_editText)
    SearchView searchView;

    @Bind(R.id.liner_history_tag)
    LinearLayout mLinerHisTag;

    @Bind(R.id.search_history_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.tagview_list)
    TagListView mTagListView;

    @Bind(R.id.liner_select_to_add_avatar)
    LinearLayout mLinearLayout;

    //已选择头像列表
    @Bind(R.id.avatar_select_to_add_recyclerview)
    RecyclerView mAvatarRecyclerView;
    @Bind(R.id.select_to_add_avatar_count)
    TextView mSelectAvatarCount;

    /**
     * Replaced on each loadHisSearchContact call and turned into one tag per row.
     */
    private List<Search_History> search_historyList = new ArrayList<>();
    //自定义的搜索适配器
    private SearchContactAdapter searchContactAdapter;
    //联系人搜索列表
    private List<EmployeeItemBean> employeeItemBeanList = new ArrayList<>();

    /**
     * Created only in add mode, while searchContactAdapter is created only otherwise, so every
     * adapter call branches on isFromAddGroupUser to reach the one that exists.
     */
    private EmployeesAdapter employeesAdapter;

    /**
     * Built lazily by updateList on the first selection change, then reused.
     */
    private SelectAvatarAdapter selectAvatarAdapter;
    //已选择头像列表
    private List<EmployeeItemBean> selectAvatarList = new ArrayList<>();

    /**
     * Set once in initData from the addusertag extra, false when absent, and fixes the adapter,
     * tag-click and result behaviour for the whole screen.
     */
    private Boolean isFromAddGroupUser;

    /**
     * Total employee count, the denominator of the selection counter; it is read once in initData
     * and is not refreshed afterwards.
     */
    private int employee_num;

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_search_contact;
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack(){
        // Goes through onBackPressed so the toolbar button gets the same confirm-before-discard
        // dialog as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.btn_select_to_add_avatar)
    void onConfirmBtnClicked(){
        // With nothing selected, a toast is shown and the screen stays open instead of returning
        // an empty result.
        if (selectAvatarList.size() == 0){
            Toast.makeText(SearchContactActivity.this,getResources().getString(R.string.str_no_select_contacts),Toast.LENGTH_LONG).show();
        }else {
            //将已添加的人返回上级列表
            Intent intent = new Intent().putExtra("searchmembers", (Serializable) selectAvatarList);
            // selectAvatarList is created as an ArrayList, which is Serializable, so the cast
            // holds; the list goes back with RESULT_OK under searchmembers and the screen closes.
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The selection strip starts hidden, and only showSelectAvatarCount reveals it later.
        hideSelectAvatarCount();

        isFromAddGroupUser = getIntent().getBooleanExtra("addusertag",false);

        // Loads the full employee list only to count it; for example, 120 rows give a starting
        // label of 0/120.
        employee_num = ServiceFactory.getEmployessService().getEmployessList().size();

        mSelectAvatarCount.setText(selectAvatarList.size() + "/" + employee_num);
        //一上来就弹出软键盘
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        //显示搜索历史记录
        loadHisSearchContact();
        // Tells the RecyclerView its own size does not depend on its contents, so adapter updates
        // need no re-measure.
        mRecyclerView.setHasFixedSize(true);
        if (isFromAddGroupUser){
            employeesAdapter = new EmployeesAdapter(employeeItemBeanList, true, new EmployeesAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads the field at tap time, because every query points employeeItemBeanList
                    // at a new list.
                    EmployeeItemBean employeeItemBean = employeeItemBeanList.get(position);
                    if (employeeItemBean.isSelect()) {
                        employeeItemBean.setSelect(false);
                    } else {
                        employeeItemBean.setSelect(true);
                    }
                    // Runs on every toggle, deselects included, so once shown the strip stays
                    // visible even when the selection becomes empty.
                    showSelectAvatarCount();
                    updateSelectAvatarList(employeeItemBean);
                }
            });
            mRecyclerView.setAdapter(employeesAdapter);
        }else {
            searchContactAdapter = new SearchContactAdapter(employeeItemBeanList,this);
            mRecyclerView.setAdapter(searchContactAdapter);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //为RecyclerView设定分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,2, R.color.color_divide_line_grey));

        //搜索框只要内容改变就开始搜索
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; searching
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Any nonempty text, even one character, triggers a query; null or empty text
                // falls through to the clearing branch.
                if(newText != null&&newText.length()>0){
                    if (mLinerHisTag.getVisibility() == View.VISIBLE){
                        mLinerHisTag.setVisibility(View.GONE);
                    }
                    //数据库分页查出来的数据
                    List<Employees> employeesList = ServiceFactory.getEmployessService().queryEmploy(newText,20);
                    L.e("查出来的长度",employeesList.size()+"个");
                    // Each row is wrapped in a new EmployeeItemBean, so beans from earlier
                    // results, and any select flag set on them, are not reused.
                    List<EmployeeItemBean> tempList = new ArrayList();
                    if (employeesList != null){
                        for (Employees employ : employeesList) {
                            tempList.add(new EmployeeItemBean(employ));
                        }
                    }
                    // The field must point at the new list because both item listeners index into
                    // it by adapter position.
                    employeeItemBeanList = tempList;
                    //通知适配器更新数据
                    if (isFromAddGroupUser){
                        employeesAdapter.updateList(tempList);
                    }else {
                        searchContactAdapter.updateList(tempList);
                    }
                }else {
                    // Empties the current list in place and passes that same object to the active
                    // adapter.
                    employeeItemBeanList.clear();
                    if (isFromAddGroupUser){
                        employeesAdapter.updateList(employeeItemBeanList);
                    }else {
                        searchContactAdapter.updateList(employeeItemBeanList);
                    }
                    // History tags are visible only while the query is empty; the branch above
                    // hides them as soon as text appears.
                    if (mLinerHisTag.getVisibility() == View.GONE){
                        mLinerHisTag.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
    }

    //加载历史记录
    public void loadHisSearchContact(){
        // If the service returns null, tagList stays empty and setTags still receives it.
        search_historyList = SearchHisService.getInstance().getSearchHisList();
        List<Tag> tagList = new ArrayList<>();
        if (search_historyList != null){
            for (Search_History searchHistory : search_historyList){
                Tag tag = new Tag();
                // The tag keeps the person's guid as its userId, and the tag click uses that guid
                // to look the employee up again.
                tag.setUserId(searchHistory.getUserId());
                tag.setTitle(searchHistory.getKeywords());
                tagList.add(tag);
            }
        }

        mTagListView.setTags(tagList);
        mTagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // In add mode the tapped person is marked selected and added to the selection.
                // Otherwise their page opens; in either mode a toast appears when no employee has
                // that guid.
                Employees employees = ServiceFactory.getEmployessService().getEmployeeByGuid(tag.getUserId());
                if (isFromAddGroupUser && employees != null) {
                    // The fresh bean is always marked selected, and checkSelectAvatar skips it
                    // when that guid is already listed, so tapping a tag never deselects anyone.
                    EmployeeItemBean employeeItemBean = new EmployeeItemBean(employees);
                    employeeItemBean.setSelect(true);
                    showSelectAvatarCount();
                    updateSelectAvatarList(employeeItemBean);
                } else {
                    if (employees == null) {
                        Toast.makeText(SearchContactActivity.this,getResources().getString(R.string.str_no_employees_info),Toast.LENGTH_LONG).show();
                    }else {
                        EmployeeItemBean employeeItemBean = new EmployeeItemBean(employees);
                        Intent i = new Intent(SearchContactActivity.this, PersonPageActivity.class);
                        i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN, employeeItemBean);
                        startActivity(i);
                    }
                }
            }
        });
    }

    //点击每条搜索结果事件的实现
    @Override
    public void onItemClick(View view, int position) {
        // Reached only in normal mode, where SearchContactAdapter reports taps here; position
        // indexes the latest result list.
        final EmployeeItemBean employeeItemBean = employeeItemBeanList.get(position);
        //按搜索字段保存到历史搜索表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The history write runs on its own thread, and the person page opens without
                // waiting for it.
                Search_History search_history = new Search_History();
                // The stored keyword is the person's name, not the text the user typed.
                search_history.setKeywords(employeeItemBean.getUserName());
                search_history.setTimestamp(DateTimeUtil.getMillis(new Date()));
                search_history.setFrequent(0);
                search_history.setUserId(employeeItemBean.getGuid());
                ServiceFactory.getSearchService().saveHis(search_history);
            }
        }).start();
        Intent i = new Intent(this, PersonPageActivity.class);
        i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN, employeeItemBean);
        startActivity(i);
    }

    /**
     * 显示已选择列表
     * */
    private void showSelectAvatarCount(){
        // The visibility check avoids re-setting a layout that is already visible.
        if (mLinearLayout.getVisibility() != View.VISIBLE){
            mLinearLayout.setVisibility(View.VISIBLE);
        }
    }
    //影藏已选择列表
    private void hideSelectAvatarCount(){
        mLinearLayout.setVisibility(View.GONE);
    }

    private void updateSelectAvatarList(EmployeeItemBean employeeItemBean) {
        // The selection must change before updateList redraws the strip and recomputes the count.
        checkSelectAvatar(employeeItemBean);
        updateList();
    }

    /**
     * 增减已选择名单
     */
    private void checkSelectAvatar(EmployeeItemBean employeeItemBean) {
        // Additions are deduplicated by guid, because tag taps and new searches build new bean
        // objects for people who may already be selected; removal matches by guid for the same
        // reason.
        if (employeeItemBean.isSelect()) { //查看是否已经添加
            if (!isAdded(employeeItemBean.getGuid())) {
                selectAvatarList.add(employeeItemBean);
            }
        } else {
            // The break right after remove keeps the loop from iterating on a modified list, and
            // only the first entry with that guid is removed.
            for (EmployeeItemBean selected : selectAvatarList) {
                // Stored beans need a non-null guid, since equals is called on it.
                if (selected.getGuid().equals(employeeItemBean.getGuid())) {
                    selectAvatarList.remove(selected);
                    break;
                }
            }
        }
    }

    private boolean isAdded(String guid) {
        boolean result = false;
        // Linear scan that stops at the first guid match; an empty selection gives false.
        for (EmployeeItemBean employeeItemBean : selectAvatarList) {
            if (employeeItemBean.getGuid().equals(guid)) {
                result = true;
                break;
            }
        }
        return result;
    }


    private void updateList() {
        // The adapter and its horizontal layout manager are set up on the first call only; later
        // calls hand the same list back through updateAvatarList.
        if (selectAvatarAdapter == null) {
            // The strip's item listener is empty, so tapping an avatar in it does nothing.
            selectAvatarAdapter = new SelectAvatarAdapter(selectAvatarList, new SelectAvatarAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mAvatarRecyclerView.setLayoutManager(linearLayoutManager);
            mAvatarRecyclerView.setAdapter(selectAvatarAdapter);
        } else {
            selectAvatarAdapter.updateAvatarList(selectAvatarList);
        }
        // Selected count over the total; for example, two picks out of 120 employees shows 2/120.
        mSelectAvatarCount.setText(selectAvatarList.size() + "/" + employee_num);
    }

    @Override
    public void onBackPressed() {
        // With nothing selected, the screen closes at once; otherwise a dialog asks before the
        // selection is discarded.
        if (selectAvatarList.size() == 0){
            finish();
        }else {
            new AlertDialog.Builder(SearchContactActivity.this)
                    .setTitle(R.string.str_tip)
                    .setMessage(R.string.str_cancel_select_contact)
                    .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog and keeps the screen and the
                            // selection.
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // finish is called without setResult, so the caller receives the
                            // default canceled result and no members.
                            finish();
                        }
                    })
                    .show();
        }
    }
}
