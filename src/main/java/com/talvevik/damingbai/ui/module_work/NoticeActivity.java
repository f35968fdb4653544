/*
 * Shows a paged, filterable list of notices for one organization or for all of them, and opens a
 * notice's details when it is tapped. initData reads the organization id from the intent and the
 * user guid from preferences. It then marks the notices read, loads the first page and wires up
 * the list, the filter popup, pull-to-refresh and scroll-to-end paging. These paths share offset,
 * filtered and noticeItemBeanList: refresh resets them, paging appends from offset, and a chosen
 * filter replaces the list and stops paging until the next refresh. The adapter is given this list
 * and is notified after every change.
 */
package com.talvevik.damingbai.ui.module_work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.FilterNoticeAdapter;
import com.talvevik.damingbai.adapter.NoticeAdapter;
import com.talvevik.damingbai.bean.NoticeTypeBean;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.view.MarginDecoration;
import com.talvevik.damingbai.util.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements NoticeAdapter.OnItemClick,
        FilterNoticeAdapter.OnItemClick {

    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_bell_layout;
    }

    @Override
    protected void initDependencyInjector() {

    }

    @Override
    protected void initPresenter() {

    }

    @Bind(R.id.bell_swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.recyclerview_bell)
    RecyclerView mRecyclerView;
    @Bind(R.id.filter_layout)
    RelativeLayout filter_layout;
    @Bind(R.id.text_toolbar_right)
    TextView mRightText;

    @OnClick(R.id.notice_filter_btn)
    void filterMsg() {
        // The anchor's screen x is passed to showPopView as the horizontal offset, and the
        // vertical offset is 0.
        int[] location = new int[2];
        filter_layout.getLocationOnScreen(location);
        int startX = location[0];
        //弹出弹窗内容的视图
        showPopView(filter_layout,startX,0);
    }
    @OnClick(R.id.text_toolbar_right)
    void gotoSetting() {
    }
    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        finish();
    }


    private String mCurrentOrgGuid;
    private String guid;
    private NoticeAdapter noticeAdapter;
    /**
     * This is the intent extra key; when the extra is null or empty, the screen shows notices from
     * all organizations.
     */
    public static String KEY_ORG_GUID = "OrgGuid";

    @Override
    public void initData() {
        super.initData();
        mCurrentOrgGuid = getIntent().getStringExtra(KEY_ORG_GUID);
        guid = SPUtil.getStringContentPreferences(this, "guid");

        //一鍵已讀
        ServiceFactory.getNoticeService().setAllNoticeEntityHasRead(mCurrentOrgGuid,guid);

        // A null or empty organization id selects the all-organization query; refresh and paging
        // repeat the same test, so all three paths read from one source.
        if (mCurrentOrgGuid != null && !mCurrentOrgGuid.isEmpty()) {
            //组织内消息
            noticeItemBeanList.addAll(ServiceFactory.getNoticeService().getPagedNoticeOfOneOrg(mCurrentOrgGuid,guid,offset,PAGESIZE));
        }else {
            //全部组织消息
            noticeItemBeanList.addAll(ServiceFactory.getNoticeService().getPagedNoticeEntities(guid,offset,PAGESIZE));
        }

        mRecyclerView.setHasFixedSize(true);
        noticeAdapter = new NoticeAdapter(this, noticeItemBeanList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecoration(this));
        mRecyclerView.setAdapter(noticeAdapter);
        // The popup and its list must be built here before filterMsg can open them, because
        // showPopView uses mypopupWindow and filter_recycler.
        initPopuWindow();
        //取消通知badge
        EventBus.getDefault().post(new WorkFragment.RefreshRedDotEvent());

        mSwipeLayout.setColorSchemeResources(R.color.btn_blue_normal, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page one: offset 0, filter cleared, list emptied, then at
                // most PAGESIZE items reloaded.
                offset = 0;
                filtered = false;
                noticeItemBeanList.clear();

                //全部組織或組織內刷新
                if (mCurrentOrgGuid != null && !mCurrentOrgGuid.isEmpty()) {
                    //组织内消息
                    noticeItemBeanList.addAll(ServiceFactory.getNoticeService().getPagedNoticeOfOneOrg(mCurrentOrgGuid,guid,offset,PAGESIZE));
                }else {
                    //全部组织消息
                    noticeItemBeanList.addAll(ServiceFactory.getNoticeService().getPagedNoticeEntities(guid,offset,PAGESIZE));
                }

                noticeAdapter.notifyDataSetChanged();
                mSwipeLayout.setRefreshing(false);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的itemPosition
                    LinearLayoutManager llm= (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = llm.findLastVisibleItemPosition();
                    // 判断是否滚动到底部，是则加载下一页; a filtered list is already whole
                    if (lastPosition == llm.getItemCount()-1 && !filtered) {
                        // The offset is taken from the list size rather than incremented, so it
                        // always matches what has actually been appended, including a short last
                        // page.
                        offset = noticeItemBeanList.size();
                        if (mCurrentOrgGuid != null && !mCurrentOrgGuid.isEmpty()) {
                            //组织内消息
                            noticeItemBeanList.addAll(ServiceFactory.getNoticeService().getPagedNoticeOfOneOrg(mCurrentOrgGuid,guid,offset,PAGESIZE));
                        }else {
                            //全部组织消息
                            noticeItemBeanList.addAll(ServiceFactory.getNoticeService().getPagedNoticeEntities(guid,offset,PAGESIZE));
                        }
                        // The adapter is notified even when the page came back empty.
                        noticeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

    }
    private PopupWindow mypopupWindow;
    //弹出的弹窗
    private RecyclerView filter_recycler;
    /**
     * Builds the popup once, full width and wrapping its content, and fills the five filter types
     * in a fixed order. onFilterClick reads this list by index, so each popup position maps to the
     * type at that index.
     */
    void initPopuWindow(){
        //获取自定义布局文件pop_filter_notice的视图
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pop_filter_notice, null, false);
        // 创建PopupWindow实例,宽度占满,高度自适应
         mypopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 获取view
        filter_recycler = (RecyclerView) v.findViewById(R.id.recycler_filter_notice);
        filter_recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filter_recycler.setLayoutManager(linearLayoutManager);
        //获取typeList

        noticeTypeBeanList = new ArrayList<NoticeTypeBean>();
        // The first argument is the type id handed to queryListByType; the label comes from a
        // string resource.
        noticeTypeBeanList.add(new NoticeTypeBean("all",getString(R.string.str_all_msg)));
        noticeTypeBeanList.add(new NoticeTypeBean("order",getString(R.string.str_work_item_command)));
        noticeTypeBeanList.add(new NoticeTypeBean("announce",getString(R.string.str_work_item_note)));
        noticeTypeBeanList.add(new NoticeTypeBean("application",getString(R.string.str_work_item_approve)));
        noticeTypeBeanList.add(new NoticeTypeBean("datafunnel",getString(R.string.str_data_funnel)));

    }

    /**
     * 显示弹出的
     * 窗口
     *
     * @param parent view
     * @param x      坐标
     * @param y      坐标
     */
    void showPopView(View parent, int x, int y) {
        // Focus and outside touch are set after the popup is shown, so update() is needed to apply
        // them to the window already on screen.
        mypopupWindow.showAsDropDown(parent, x, y);
        // 使其聚集
        mypopupWindow.setFocusable(true);
        // 设置外部不可触摸
        mypopupWindow.setOutsideTouchable(false);
        // 刷新状态
        mypopupWindow.update();
        // Each time the popup opens, a new adapter is built over the same type list, with this
        // activity as the click callback.
        FilterNoticeAdapter filterNoticeAdapter = new FilterNoticeAdapter(noticeTypeBeanList,this);
        filter_recycler.setAdapter(filterNoticeAdapter);
    }

    public final static int PAGESIZE = 5;
    public int offset = 0;
    /**
     * True from a filter choice until the next refresh; while set, scrolling to the end loads no
     * more pages.
     */
    private boolean filtered;
    private List<NoticeEntity> noticeItemBeanList = new ArrayList<NoticeEntity>();
    private List<NoticeTypeBean> noticeTypeBeanList;
    @Override
    public void onItemClick(View view, int position) {
        NoticeEntity noticeEntity = noticeAdapter.getItemByPos(position);
        if (noticeEntity != null) {
            // Only order, application and announce notices open a detail screen, which gets the
            // entity id; these are the three types NoticeDetailActivity builds URLs for. Other
            // types, such as datafunnel, do nothing on tap.
            if (noticeEntity.getJobType().equals("order") || noticeEntity.getJobType().equals("application") || noticeEntity.getJobType().equals("announce")) {
                Intent i = new Intent(this, NoticeDetailActivity.class);
                i.putExtra(NoticeDetailActivity.NOTICE_ENTITY_UUID,noticeEntity.getId());
                startActivity(i);
            }
        }
    }

    @Override
    public void onFilterClick(View view, int position) {
        // The position indexes the list built in initPopuWindow, so position 1 selects "order".
        NoticeTypeBean noticeTypeBean = noticeTypeBeanList.get(position);
        if (mypopupWindow!=null)
            mypopupWindow.dismiss();
        // This query is not paged: its whole result replaces the list, and offset is left as it
        // was.
        List<NoticeEntity> noticeEntityList = ServiceFactory.getNoticeService().queryListByType(noticeTypeBean.getTypeId(), mCurrentOrgGuid, guid);
        noticeItemBeanList.clear();
        noticeItemBeanList.addAll(noticeEntityList);
        filtered = true;
        noticeAdapter.notifyDataSetChanged();

    }
}
