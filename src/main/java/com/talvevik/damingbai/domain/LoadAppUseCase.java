/*
 * Loads an organization's apps from the server as three lists (work items, enabled apps and
 * disabled apps), reads stored work items from the local database, and requests a user token from
 * the OvoPark server. Every method subscribes on io and delivers on the Android main thread. The
 * three list requests share the LoadAppListFeed type, so the caller must track which list it asked
 * for.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.model.LoadAppListFeed;
import com.talvevik.damingbai.model.OvoTokenFeed;
import com.talvevik.damingbai.network.Repository;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoadAppUseCase implements UseCase<LoadAppListFeed> {
    private Repository repository;

    public LoadAppUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<LoadAppListFeed> execute() {
        return null;
    }

    public Observable<LoadAppListFeed> loadWorkItemList(String org_id) {

        return repository.loadWorkItemList(org_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoadAppListFeed> loadEnableAppList(String org_id) {
        return repository.loadEnableAppList(org_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Named with get rather than load, yet it forwards org_id to loadDisableAppList just as its
     * two siblings forward to their load calls.
     */
    public Observable<LoadAppListFeed> getDisableAppList(String org_id) {
        return repository.loadDisableAppList(org_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<WorkItemEntity>> getAppListFromDB(final String orgId) {
        // Reads stored work items for orgId on each subscription and emits them once; none of the
        // server lists are written to the database here.
        Observable<List<WorkItemEntity>> observable = Observable.create(new Observable.OnSubscribe<List<WorkItemEntity>>() {
            @Override
            public void call(Subscriber<? super List<WorkItemEntity>> subscriber) {
                List<WorkItemEntity> list = ServiceFactory.getWorkItemService().getAllWorkItem(orgId);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Only user_id is sent; the token feed arrives on the main thread.
     */
    public Observable<OvoTokenFeed> getOvoParkUserToken(String user_id) {
        return repository.getOvoParkUserToken(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
