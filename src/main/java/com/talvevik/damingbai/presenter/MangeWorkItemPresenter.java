/*
 * Drives the screen for managing an organisation's work items. It loads the organisation's enabled
 * or disabled apps through LoadAppUseCase, turns each app feed entry into a WorkItemEntity for the
 * view, and adds or deletes work items through MangeWorkItemUseCase, asking the view to refresh
 * after a successful change. onCreate and attachView must run before any load, add or delete call,
 * because those calls use the stored view and the context for toasts. Every request shows the
 * loading indicator before subscribing and hides it in both the success and the error callback.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.domain.MangeWorkItemUseCase;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.model.LoadAppFeed;
import com.talvevik.damingbai.model.LoadAppListFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IMangeWorkItemView;
import com.talvevik.damingbai.util.L;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class MangeWorkItemPresenter implements IBasePresenter
{
    /**
     * Set only by attachView through a cast, so it stays null until then and the attached view
     * must implement IMangeWorkItemView or the cast throws.
     */
    private IMangeWorkItemView iMangeWorkItemView;

    private MangeWorkItemUseCase mangeWorkItemUseCase;

    private LoadAppUseCase loadAppUseCase;

    /**
     * Used only to build failure toasts from string resources, so it must be set by onCreate
     * before an error callback can run.
     */
    private Context mContext;

    @Inject
    public MangeWorkItemPresenter(MangeWorkItemUseCase mangeWorkItemUseCase, LoadAppUseCase loadAppUseCase)
    {
        this.mangeWorkItemUseCase = mangeWorkItemUseCase;
        this.loadAppUseCase = loadAppUseCase;
    }

    @Override
    public void onCreate(Context context)
    {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView iBaseView)
    {
        iMangeWorkItemView = (IMangeWorkItemView)iBaseView;
    }

    /**
     * Returns null when the feed is null or not successful, and an empty list when the feed
     * succeeded but carries no app list. Otherwise it holds one entity per app in feed order; for
     * example, a feed with three apps yields three entities. Some fields are renamed on the way:
     * appId becomes workId, appName becomes workName and icon becomes workUrl.
     */
    private List<WorkItemEntity> getWorlItemList(LoadAppListFeed loadAppListFeed)
    {
        List<WorkItemEntity> workItemEntityList = null;

        if (loadAppListFeed != null && loadAppListFeed.isSuccess())
        {
            workItemEntityList = new ArrayList<WorkItemEntity>();

            if (loadAppListFeed.getLoadAppFeedList() != null)
            {
                for (LoadAppFeed loadAppFeed : loadAppListFeed.getLoadAppFeedList())
                {
                    WorkItemEntity workItemEntity = new WorkItemEntity();
                    workItemEntity.setAndroidUri(loadAppFeed.getAndroidUri());
                    workItemEntity.setIsSys(loadAppFeed.isSys());
                    workItemEntity.setOrgAppId(loadAppFeed.getOrgAppId());
                    workItemEntity.setOrgId(loadAppFeed.getOrgId());
                    workItemEntity.setType(loadAppFeed.getType());
                    workItemEntity.setSeq(loadAppFeed.getSeq());
                    workItemEntity.setWorkId(loadAppFeed.getAppId());
                    workItemEntity.setWorkName(loadAppFeed.getAppName());
                    workItemEntity.setWorkUrl(loadAppFeed.getIcon());
                    workItemEntity.setUri(loadAppFeed.getUri());
                    workItemEntity.setAppCode(loadAppFeed.getAppCode());
                    workItemEntityList.add(workItemEntity);
                }
            }
        }
        return workItemEntityList;
    }

    //获取当前组织的全部可用应用
    public void loadEnableAppList(String org_guid)
    {
        // Shown before subscribing; each callback below hides it again so the indicator never
        // stays up.
        iMangeWorkItemView.showLoading();

        loadAppUseCase.loadEnableAppList(org_guid).subscribe(new Action1<LoadAppListFeed>()
        {
            @Override
            public void call(LoadAppListFeed loadAppListFeed)
            {
                // Hidden before the result is checked, so an unsuccessful or empty feed also
                // clears the indicator.
                iMangeWorkItemView.hideLoading();

                // When the feed is unsuccessful or has no list, showAppList is not called and the
                // view keeps whatever it showed before.
                if (loadAppListFeed != null && loadAppListFeed.isSuccess())
                {
                    if (loadAppListFeed.getLoadAppFeedList() != null)
                    {
                        iMangeWorkItemView.showAppList(getWorlItemList(loadAppListFeed));
                    }
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                // This error path only logs and hides the indicator; the user sees no message.
                throwable.printStackTrace();
                iMangeWorkItemView.hideLoading();
            }
        });
    }

    //获取当前组织的全部禁用应用
    public void loadDisableAppList(String org_guid)
    {
        iMangeWorkItemView.showLoading();

        loadAppUseCase.getDisableAppList(org_guid).subscribe(new Action1<LoadAppListFeed>()
        {
            @Override
            public void call(LoadAppListFeed loadAppListFeed)
            {
                iMangeWorkItemView.hideLoading();

                if (loadAppListFeed != null && loadAppListFeed.isSuccess())
                {
                    if (loadAppListFeed.getLoadAppFeedList() != null)
                    {
                        iMangeWorkItemView.showAppList(getWorlItemList(loadAppListFeed));
                    }
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                iMangeWorkItemView.hideLoading();
                // The toast appends the throwable's message to the generic failure text.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.str_reply_with_failure) + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //添加工作项
    public void addWorkItem(List<String> selectedItems, String org_guid)
    {
        iMangeWorkItemView.showLoading();

        mangeWorkItemUseCase.addWorkItem(selectedItems, org_guid).subscribe(new Action1<BaseFeed>()
        {
            @Override
            public void call(BaseFeed baseFeed)
            {
                iMangeWorkItemView.hideLoading();
                // On success the view is told to reload its list; on failure only a log line is
                // written and the user is not notified.
                if (baseFeed.isSuccess())
                {
                    L.e("devTest", "添加成功");
                    iMangeWorkItemView.updateList();
                }
                else
                {
                    L.e("devTest", "添加失败");
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                iMangeWorkItemView.hideLoading();
                throwable.printStackTrace();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.str_reply_with_failure) + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //删除工作项
    public void delWorkItem(List<String> selectedItems, String org_guid)
    {
        iMangeWorkItemView.showLoading();

        mangeWorkItemUseCase.delWorkItem(selectedItems, org_guid).subscribe(new Action1<BaseFeed>()
        {
            @Override
            public void call(BaseFeed baseFeed)
            {
                iMangeWorkItemView.hideLoading();
                if (baseFeed.isSuccess())
                {
                    L.e("devTest", "删除成功");

                    // Same refresh as after an add, so the view reloads and no longer shows the
                    // deleted items.
                    iMangeWorkItemView.updateList();
                }
                else
                {
                    // A delete rejected by the server gets the generic failure toast without extra
                    // detail, while a thrown error below also appends the throwable's message.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.str_reply_with_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                iMangeWorkItemView.hideLoading();
                throwable.printStackTrace();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.str_reply_with_failure) + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
