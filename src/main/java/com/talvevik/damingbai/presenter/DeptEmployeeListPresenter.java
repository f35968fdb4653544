/*
 * Loads one department's employee list for a view, with the local database as the source the
 * screen renders. syncDeptEmployeeListFromServer fetches from the server, saves the reply under
 * the given organization and department ids, and then reloads through loadDeptEmployeeListFromDB.
 * fetchDeptEmployeeListFromServerAsync only saves and makes no view calls. attachView must run
 * first, since the foreground methods use the view without a check.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.GetDeptEmployeeListUseCase;
import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.model.EmployeeFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IDeptEmployeeListView;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class DeptEmployeeListPresenter implements IBasePresenter {

    private IDeptEmployeeListView mDeptEmployeeListView;
    private GetDeptEmployeeListUseCase mUseCase;
    private Context mContext;


    @Inject
    public DeptEmployeeListPresenter(GetDeptEmployeeListUseCase useCase){
        this.mUseCase = useCase;
    }

    @Override
    public void onCreate(Context context) {
         this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        mDeptEmployeeListView = (IDeptEmployeeListView) view;
    }

    /**
     * 同步
     * @param departmentId
     * @param groupId
     * @param orgId
     */
    public void syncDeptEmployeeListFromServer(final String departmentId, String groupId, final String orgId){
        mDeptEmployeeListView.showLoading();

        mUseCase.getDeptEmployeeListFromServer(departmentId,groupId,orgId)
                .subscribe(
                        new Action1<DeptEmployeeListFeed>() {
                            @Override
                            public void call(DeptEmployeeListFeed deptEmployeeListFeed) {
                                // A reply flagged unsuccessful shows the server's message; a
                                // thrown error shows the generic request-failed string instead.
                                if(deptEmployeeListFeed.isSuccess()){
                                    List<EmployeeFeed> employeeFeedList = deptEmployeeListFeed.getEmployeeFeeds();
                                    // The save is issued before the reload so that the following
                                    // database query reads what was just written.
                                    ServiceFactory.getEmployessService().saveEmployeeFeedListIntoDB(employeeFeedList,orgId,departmentId);

                                    // Loading is hidden before the reload, since
                                    // loadDeptEmployeeListFromDB shows the indicator again at
                                    // once.
                                    mDeptEmployeeListView.hideLoading();
                                    //load data from db
                                    loadDeptEmployeeListFromDB(orgId,departmentId);
                                }else{
                                    mDeptEmployeeListView.hideLoading();
                                    mDeptEmployeeListView.showErrorMsg(deptEmployeeListFeed.getMsg());
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mDeptEmployeeListView.hideLoading();
                                mDeptEmployeeListView.showErrorMsg(R.string.str_request_fail, null);
                            }
                        }
                );
    }



    /**
     * 加载数据
     * @param orgId
     * @param departmentId
     */
    public void loadDeptEmployeeListFromDB(String orgId,String departmentId){
        mDeptEmployeeListView.showLoading();

        mUseCase.getDeptEmployeeListFromDB(orgId,departmentId)
                .subscribe(
                        new Action1<List<Employees>>() {
                            @Override
                            public void call(List<Employees> employees) {
                                mDeptEmployeeListView.hideLoading();
                                // The view receives the stored Employees entities, not the
                                // EmployeeFeed objects from the network.
                                mDeptEmployeeListView.showEmployeeList(employees);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                mDeptEmployeeListView.hideLoading();
                            }
                        }
                );
    }

    /**
     * Background variant that uses the use case's fetch method and saves a successful reply. It
     * makes no view call in any outcome, so it can run while the screen shows other data.
     */
    public void fetchDeptEmployeeListFromServerAsync(final String departmentId,String groupId,final String orgId){
         mUseCase.fetchDeptEmployeeListFromServer(departmentId,groupId,orgId)
                 .subscribe(
                         new Action1<DeptEmployeeListFeed>() {
                             @Override
                             public void call(DeptEmployeeListFeed deptEmployeeListFeed) {
                               if(deptEmployeeListFeed.isSuccess()){
                                   List<EmployeeFeed> employeeFeedList = deptEmployeeListFeed.getEmployeeFeeds();
                                   // This uses the same save call and keys as the foreground sync,
                                   // so a later loadDeptEmployeeListFromDB shows this data.
                                   ServiceFactory.getEmployessService().saveEmployeeFeedListIntoDB(employeeFeedList,orgId,departmentId);
                                }
                             }
                         },
                         new Action1<Throwable>() {
                             @Override
                             public void call(Throwable throwable) {

                             }
                         }
                 );
    }


}
