/*
 * Loads an organization's department list for a view and always renders it from the local
 * database. syncDeptListFromServer requests the list, saves it under orgId, hides loading and
 * reloads from the database. fetchDeptListFromServerAsync saves the reply to the same request
 * without touching the view. attachView must run before the two foreground methods.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.GetDeptListUseCase;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IDeptListView;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class DeptListPresenter  implements IBasePresenter {

    private IDeptListView mDeptListView;
    private GetDeptListUseCase mUseCase;
    private Context mContext;


    @Inject
    public DeptListPresenter(GetDeptListUseCase useCase){
        this.mUseCase = useCase;
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        mDeptListView = (IDeptListView) view;
    }

    /**
     * 同步部门
     * @param orgId
     */
    public void syncDeptListFromServer(String groupId,final String orgId){
        mDeptListView.showLoading();
        mUseCase.getDeptListFromServer(groupId,orgId)
                .subscribe(
                        new Action1<DeptListFeed>() {
                            @Override
                            public void call(DeptListFeed deptListFeed) {
                                // The department list of each delivered reply is saved under
                                // orgId. Loading is then hidden, and loadDeptListFromDB shows it
                                // again while it queries.
                                ServiceFactory.getDeptService().saveDeptFeedsIntoDB(deptListFeed.getDeptFeedList(),orgId);

                                mDeptListView.hideLoading();
                                loadDeptListFromDB(orgId);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A request error only hides the indicator; no message reaches the
                                // view.
                                mDeptListView.hideLoading();
                            }
                        }
                );
    }

    /**
     * 加载部门数据
     * @param orgId
     */
    public void loadDeptListFromDB(String orgId){
        mDeptListView.showLoading();

        mUseCase.getDeptListFromDB(orgId)
                .subscribe(
                        new Action1<List<Dept>>() {
                            @Override
                            public void call(List<Dept> depts) {
                                mDeptListView.hideLoading();
                                // The view receives Dept entities read from the database.
                                mDeptListView.showDeptList(depts);

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                mDeptListView.hideLoading();
                            }
                        }
                );
    }


    /**
     * Background refresh that issues the same request as the foreground sync and saves the reply
     * under orgId, but reports nothing to the view on success or on error.
     */
    public void fetchDeptListFromServerAsync(String groupId,final String orgId){
        mUseCase.getDeptListFromServer(groupId,orgId)
                .subscribe(
                    new Action1<DeptListFeed>() {
                        @Override
                        public void call(DeptListFeed deptListFeed) {
                           ServiceFactory.getDeptService().saveDeptFeedsIntoDB(deptListFeed.getDeptFeedList(),orgId);
                        }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {}
                }
        );
    }
}
