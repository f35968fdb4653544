/*
 * Provides a user's organization structure from the server, or builds it from local tables.
 * getOrgStructureFromDB merges stored organizations and one department into a flat OrgBean list,
 * flagged by isdept so consumers can tell the two kinds apart. getOrgStructureFromServer delivers
 * on the main thread for display, while fetchOrgStructureFromServer sends the same request but
 * keeps the result on io for follow-up work.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.entity.Organization;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.network.Repository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUserOrgUseCase implements UseCase<OrgStruFeed> {
    private Repository repository;

    public GetUserOrgUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<OrgStruFeed> execute() {
        return null;
    }

    public Observable<OrgStruFeed> getOrgStructureFromServer(int chainGroup, String groupId, String orgId, String userId) {
        return repository.getOrgList(chainGroup,groupId,orgId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits every stored organization first, then at most one department entry for deptGuid. A
     * department, when found, is therefore always last.
     */
    public Observable<List<OrgBean>> getOrgStructureFromDB(final String deptGuid){
        Observable<List<OrgBean>> observable= Observable.create(new Observable.OnSubscribe<List<OrgBean>>() {
            @Override
            public void call(Subscriber<? super List<OrgBean>> subscriber) {
                   // A fresh list is built on each subscription, so repeated subscriptions read
                   // the database again.
                   List<OrgBean> list=new ArrayList<>();
                   List<Organization> organizations=ServiceFactory.getOrganizationService().getOrganizationList();
                    if(organizations!=null){
                        for(Organization o:organizations){
                           // Organization beans get only an id from the row's guid and a name; no
                           // department fields are set here.
                           OrgBean orgBean=new OrgBean();
                           orgBean.setOrgId(o.getGuid());
                           orgBean.setOrgName(o.getOrgName());
                            orgBean.setIsdept(false);
                            list.add(orgBean);
                            //将组织信息封装起来
                        }
                    }
                    // The department is looked up by guid, while the bean stores the row's dept
                    // id, a separate field.
                    Dept d=ServiceFactory.getDeptService().getDept(deptGuid);
                // An unknown deptGuid adds nothing, leaving only organizations. With no
                // organizations either, an empty list is emitted.
                if(d!=null){
                    // The department bean gets only a dept id and a name; no organization fields
                    // are set here.
                    OrgBean deptBean=new OrgBean();
                    deptBean.setDeptId(d.getDeptId());
                    deptBean.setIsdept(true);
                    deptBean.setDeptName(d.getDeptName());
                    list.add(deptBean);
                    //将部门信息添加到list
                }

                // One list, then completion, on the main thread. For example, two organizations
                // and a matching department give three entries, with the department third.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
    /**
     * Same request as getOrgStructureFromServer; only the observe scheduler differs, so the result
     * stays on io.
     */
    public Observable<OrgStruFeed> fetchOrgStructureFromServer(int chainGroup, String groupId, String orgId, String userId) {
        return repository.getOrgList(chainGroup,groupId,orgId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
