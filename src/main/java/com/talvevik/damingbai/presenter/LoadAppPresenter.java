/*
 * Loads the work item list for an org: the server list is saved into the database and then read
 * back from the database for display, so the view always shows stored rows. When the server call
 * fails, the list cached in the database is shown along with a failure toast. A separate call
 * fetches a user token and passes it to the view. onCreate and attachView must run first, because
 * the callbacks use the Context and the view.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.LoadAppUseCase;
import com.talvevik.damingbai.model.LoadAppListFeed;
import com.talvevik.damingbai.model.OvoTokenFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.ILoadAppView;
import com.talvevik.damingbai.util.L;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class LoadAppPresenter implements IBasePresenter {

    private ILoadAppView iLoadAppView;

    private LoadAppUseCase loadAppUseCase;

    private Context mContext;

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Inject
    public LoadAppPresenter(LoadAppUseCase loadAppUseCase) {
        this.loadAppUseCase = loadAppUseCase;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException if the view does not implement ILoadAppView.
        iLoadAppView = (ILoadAppView) view;
    }

    /**
     * An empty org id returns at once, with no loading shown and no request made; showLoading
     * controls whether the loading indicator is shown and hidden, so a background refresh can run
     * without it.
     */
    public void loadWorkItemList(final String orSnId, String staffGuid, final boolean showLoading) {
        if (TextUtils.isEmpty(orSnId)) {
            return;
        }

        if (showLoading) {
            iLoadAppView.showLoading();
        }

        loadAppUseCase.loadWorkItemList(orSnId)
                .subscribe(new Action1<LoadAppListFeed>() {
                    @Override
                    public void call(LoadAppListFeed loadAppListFeed) {

                        if (showLoading) {
                            iLoadAppView.hideLoading();
                        }

                        // A null feed saves nothing and leaves the current list on screen; the
                        // loading indicator is already hidden.
                        if (loadAppListFeed != null) {

                            // The list is saved before it is read back, so the database read that
                            // follows sees the new rows.
                            ServiceFactory.getWorkItemService().saveWorkItemList(loadAppListFeed);

                            loadAppFromDB(orSnId);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                        if (showLoading) {
                            iLoadAppView.hideLoading();
                        }

                        // Falls back to the stored list; if that is empty too, the empty-list
                        // toast appears before the server-failure toast.
                        loadAppFromDB(orSnId);

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.str_get_work_list_from_server_failed), Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * Reads work items for the org from the database; a null or empty result shows a toast and
     * leaves the view's current list unchanged instead of passing an empty list.
     */
    public void loadAppFromDB(final String orSnId) {

        loadAppUseCase.getAppListFromDB(orSnId)
                .subscribe(new Action1<List<WorkItemEntity>>() {
                    @Override
                    public void call(List<WorkItemEntity> workItemEntityList) {

                        if (workItemEntityList == null || workItemEntityList.size() == 0) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.str_get_work_list_empty_failed), Toast.LENGTH_SHORT).show();
                        } else {
                            iLoadAppView.showList(workItemEntityList);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.str_get_work_list_from_db_failed), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Shows loading, requests the token for the guid, and hides loading on every outcome. Only a
     * successful reply with a non-null feed reaches the view; a failed reply is only logged and an
     * error only printed, so the view gets no token callback in those cases.
     */
    public void getOvoParkUserToken(final String guid) {
        iLoadAppView.showLoading();
        loadAppUseCase.getOvoParkUserToken(guid)
                .subscribe(new Action1<OvoTokenFeed>() {
                    @Override
                    public void call(OvoTokenFeed baseFeed) {

                        iLoadAppView.hideLoading();

                        if (baseFeed.isSuccess()) {
                            if (baseFeed.getFeed() != null) {
                                iLoadAppView.onOvoTokenReturn(baseFeed.getFeed().getToken());
                            }

                        } else {
                            L.e("获取OvoPark 账号 token 失败");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                        iLoadAppView.hideLoading();

                    }
                });
    }
}
