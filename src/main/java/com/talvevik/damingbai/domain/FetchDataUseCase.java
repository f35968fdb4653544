package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Unlike the other use cases, every result here is observed on the io scheduler, not the main
 * thread. Subscribers must switch threads before touching views.
 */
public class FetchDataUseCase {
    Repository repository;

    public FetchDataUseCase(Repository repository) {
        this.repository = repository;
    }
    /**
     * p is passed unchanged to getOrgList.
     */
    public Observable<OrgStruFeed> fetchOrgStructureFromServer(int p, String user_id, String version_no, String org_id) {
        return repository.getOrgList(p,user_id,version_no,org_id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }

    //获取所有部门信息
    public Observable<DeptListFeed> fetchDeptListFromServer(String version_no, String org_id) {
        return repository.getDeptList(version_no,org_id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }
    //获取部门人员信息
    public Observable<DeptEmployeeListFeed> fetchDeptEmployeeListFromServer(String dept_id, String version_no, String org_id) {
        return repository.getDeptEmployeeList(dept_id,version_no,org_id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
