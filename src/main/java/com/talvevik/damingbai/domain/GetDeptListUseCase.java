/*
 * Loads the department list for an organization from the server or the local database. Two
 * variants deliver on the main thread for display, and one io-only server fetch serves background
 * chaining.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.network.Repository;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetDeptListUseCase implements UseCase<DeptListFeed> {
    Repository repository;

    public GetDeptListUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<DeptListFeed> execute() {
        return null;
    }

    public Observable<DeptListFeed> getDeptListFromServer(String groupId, String orgId) {
        return repository.getDeptList(groupId,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<List<Dept>> getDeptListFromDB(final String orgId){
        // Work is deferred until subscription: the database read happens on io, and the single
        // list is handed to the main thread, followed by completion.
        Observable<List<Dept>> observable= Observable.create(new Observable.OnSubscribe<List<Dept>>() {
            @Override
            public void call(Subscriber<? super List<Dept>> subscriber) {

                List<Dept> dept=  ServiceFactory.getDeptService().getDeptList(orgId);
                subscriber.onNext(dept);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Same request as getDeptListFromServer; only the observe scheduler differs, so the result
     * stays on io.
     */
    public Observable<DeptListFeed> fetchDeptListFromServer(String groupId, String orgId) {
        return repository.getDeptList(groupId,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }
}
