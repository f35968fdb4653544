/*
 * Loads a department's employees either from the server or from the local database.
 * getDeptEmployeeListFromServer and getDeptEmployeeListFromDB deliver on the main thread for
 * display. fetchDeptEmployeeListFromServer sends the same request but stays on io, for work that
 * continues off the main thread.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.network.Repository;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetDeptEmployeeListUseCase implements UseCase<DeptEmployeeListFeed> {
    Repository repository;

    public GetDeptEmployeeListUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<DeptEmployeeListFeed> execute() {
        return null;
    }

    public Observable<DeptEmployeeListFeed> getDeptEmployeeListFromServer(String departmentId, String groupId, String orgId) {
        return repository.getDeptEmployeeList(departmentId,groupId,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Employees>> getDeptEmployeeListFromDB(final String orgId,final String deptId){
        // The query runs only when subscribed, on an io thread, and each subscription reads the
        // database again.
        Observable<List<Employees>> observable= Observable.create(new Observable.OnSubscribe<List<Employees>>() {
            @Override
            public void call(Subscriber<? super List<Employees>> subscriber) {

              List<Employees>list= ServiceFactory.getEmployessService().getEmployessList(orgId,deptId);
                // One list is emitted, then completion; the service's result is passed on without
                // any check.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<DeptEmployeeListFeed> fetchDeptEmployeeListFromServer(String departmentId, String groupId, String orgId) {
        // Sends the same request as getDeptEmployeeListFromServer, but the result is observed on
        // io instead of the main thread.
        return repository.getDeptEmployeeList(departmentId,groupId,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
