/*
 * Fetches the organization structure, department lists and department employees from the server,
 * each subscribed on the io scheduler. Results are also observed on io rather than the main
 * thread, so they suit storage or chained work that happens before anything touches views.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FetchDataUseCase {
    /**
     * Package-private and set only by the constructor.
     */
    Repository repository;

    public FetchDataUseCase(Repository repository) {
        this.repository = repository;
    }
    /**
     * chainGroup is passed unchanged to getOrgList.
     */
    public Observable<OrgStruFeed> fetchOrgStructureFromServer(int chainGroup, String groupId, String orgId, String userId) {
        return repository.getOrgList(chainGroup,groupId,orgId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }

    //获取所有部门信息
    public Observable<DeptListFeed> fetchDeptListFromServer(String groupId, String orgId) {
        return repository.getDeptList(groupId,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }
    //获取部门人员信息
    public Observable<DeptEmployeeListFeed> fetchDeptEmployeeListFromServer(String departmentId, String groupId, String orgId) {
        // The argument order is departmentId, groupId, orgId, the same order the repository takes.
        return repository.getDeptEmployeeList(departmentId,groupId,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
