/*
 * Keeps the organization-structure screen in step with the server and a local database.
 * syncOrgStructureFromServer fetches the structure and writes the parent organization, its stores
 * and its departments through saveOrgList and saveDeptList. It then reloads the screen through
 * loadOrgStructureFromDB, so in this class the view only ever renders rows read back from the
 * database. fetchOrgStructureFromServerAsync performs the same writes without reloading. The
 * context and the fetch use case live in fields inherited from FetchDataPresenter, and attachView
 * must precede every public call.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.util.Log;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.BaseDepartmentInfo;
import com.talvevik.damingbai.bean.BaseOrganizationInfo;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.entity.Organization;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.GetUserOrgUseCase;
import com.talvevik.damingbai.model.OrgFeed;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IContactView;
import com.talvevik.damingbai.util.L;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class ContactPresenter extends FetchDataPresenter implements IBasePresenter {

    private IContactView mContactView;
    private GetUserOrgUseCase mUserCase;

    @Inject
    public ContactPresenter(GetUserOrgUseCase useCase,FetchDataUseCase fetchDataUseCase){
        this.mUserCase = useCase;
        // Assigns the superclass's field, which is why it has no declaration in this class.
        this.mFetchDataUseCase = fetchDataUseCase;
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
       this.mContactView = (IContactView) view;
    }

    /**
     * 保存集团和门店列表
     * @param orgFeed
     */
    private void saveOrgList(OrgFeed orgFeed){
        try{
            L.e("保存集团与门店数据",orgFeed.toString());

            // The parent organization goes first, built from the feed's top-level id and name,
            // followed by one Organization per store entry. For example, a feed with two stores
            // saves three rows, and a null store list saves the parent alone.
            Organization parentOrg = new Organization();
            parentOrg.setGuid(orgFeed.getParentOrgId());
            parentOrg.setOrgName(orgFeed.getParentOrgName());
            List<Organization> organizationList = new ArrayList<>();
            organizationList.add(parentOrg);
            if(orgFeed.getOrgInfoList()!=null){
                for(BaseOrganizationInfo orgInfo:orgFeed.getOrgInfoList()){
                    organizationList.add(new Organization(orgInfo));
                }
            }

            L.e("保存门店 －－－ ",""+organizationList);
            ServiceFactory.getOrganizationService().saveOrganizationList(organizationList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存部门列表
     * @param orgFeed
     */
    private void saveDeptList(OrgFeed orgFeed){
        try{
            L.e("保存部门数据",orgFeed.toString());

            List<Dept> deptList = new ArrayList<>();
            if(orgFeed.getDeptInfoList()!=null){
                for(BaseDepartmentInfo deptInfo:orgFeed.getDeptInfoList()){
                    Dept dept = new Dept();
                    dept.setGuid(deptInfo.getGuid());
                    dept.setParentID(deptInfo.getParentId());
                    dept.setDeptName(deptInfo.getDeptName());
                    // Every department is tagged with the parent organization's id, not a store
                    // id, so all departments from one feed share one orgId.
                    dept.setOrgId(orgFeed.getParentOrgId());
                    deptList.add(dept);
                }
            }

            L.e("保存部门-----",""+deptList);

            // When the feed has no department list, this still passes an empty list to the
            // service.
            ServiceFactory.getDeptService().saveDeptList(deptList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 获取　组织结构
     */
    public void syncOrgStructureFromServer(final int chainGroup, String groupId, String orgId, String useId, final String deptId){
        mContactView.showLoading();

        mUserCase.getOrgStructureFromServer(chainGroup,groupId,orgId,useId)
                .subscribe(new Action1<OrgStruFeed>() {
                     @Override
                     public void call(OrgStruFeed orgStruFeed) {
                         // A reply the server marks unsuccessful skips saving and shows the
                         // server's own message, not the generic failure string used for transport
                         // errors.
                         if(orgStruFeed.isSuccess()){
                             try{
                                 Log.e("成功","调用成功");

                                 Log.e("打印",orgStruFeed.getOrgFeed().toString()+"测试");
                                 OrgFeed orgFeed = orgStruFeed.getOrgFeed();
                                 if(orgFeed!=null){
                                     //保存集团与门店信息
                                     saveOrgList(orgFeed);
                                     //保存部门信息
                                     saveDeptList(orgFeed);
                                 }

                             }catch (Exception e){
                                 // Each helper already guards its own save; this outer catch
                                 // covers the logging and feed access before them, so loading is
                                 // still hidden and the reload still runs if those throw.
                                 e.printStackTrace();
                             }

                             // Loading is hidden before the reload because loadOrgStructureFromDB
                             // shows its own indicator straight away.
                             mContactView.hideLoading();

                             loadOrgStructureFromDB(deptId);
                         }else{
                             mContactView.hideLoading();

                             mContactView.showErrorMsg(orgStruFeed.getMsg());
                         }

                     }
                },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mContactView.hideLoading();
                mContactView.showErrorMsg(R.string.str_request_fail, null);
            }
        }
        );
    }


    /**
     * 加载数据库数据
     * @param myCurrentDeptGuid
     */
    public void loadOrgStructureFromDB(String myCurrentDeptGuid){
        // The query result goes straight to the view. A failure only hides the indicator, and the
        // view is not sent a new list.
        mContactView.showLoading();

        mUserCase.getOrgStructureFromDB(myCurrentDeptGuid)
                .subscribe(
                        new Action1<List<OrgBean>>() {
                            @Override
                            public void call(List<OrgBean> orgBeans) {
                                mContactView.hideLoading();
                                mContactView.showOrgStructureList(orgBeans);
                            }
                        },
                        new Action1<Throwable>(){
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                mContactView.hideLoading();
                            }
                        }
                );
    }

    /**
     * 从服务器获取数据
     * @param chainGroup
     * @param groupId
     * @param orgId
     * @param useId
     */
    public void fetchOrgStructureFromServerAsync(final int chainGroup, String groupId, String orgId, String useId){

        // Background refresh. It saves to the database but neither shows loading nor reloads the
        // list; the view only hides its progress, and shows the server's message on a refusal.
        mUserCase.fetchOrgStructureFromServer(chainGroup,groupId,orgId,useId)
                .subscribe(new Action1<OrgStruFeed>() {
                     @Override
                     public void call(OrgStruFeed orgStruFeed) {
                         if(orgStruFeed.isSuccess()){
                             Log.e("成功","调用成功");

                             Log.e("打印",orgStruFeed.getOrgFeed().toString()+"测试");
                             OrgFeed orgFeed = orgStruFeed.getOrgFeed();
                             // The writes use the same helpers as the foreground sync, so both
                             // paths store identical rows for the same feed.
                             if(orgFeed!=null){
                                 //保存集团与门店信息
                                 saveOrgList(orgFeed);
                                 //保存部门信息
                                 saveDeptList(orgFeed);
                             }
                             // This path calls hideProgress rather than hideLoading, and this
                             // method never shows an indicator itself.
                             mContactView.hideProgress();
                         }else{
                             mContactView.hideProgress();
                             mContactView.showErrorMsg(orgStruFeed.getMsg());
                         }

                     }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mContactView.hideProgress();
                    }
                }
         );
    }
}
