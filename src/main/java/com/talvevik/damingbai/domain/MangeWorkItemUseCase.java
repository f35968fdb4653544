package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.network.Repository;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MangeWorkItemUseCase implements UseCase<BaseFeed> {
    private Repository repository;

    public MangeWorkItemUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<BaseFeed> execute() {
        return null;
    }

    /**
     * All ids in appIds go out in one request for orgId. The result arrives on the main thread.
     */
    public Observable<BaseFeed> addWorkItem(List<String> appIds, String orgId) {
        return repository.addAppItem(appIds,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the listed app ids for orgId in a single request, mirroring addWorkItem.
     */
    public Observable<BaseFeed> delWorkItem(List<String> appIds, String orgId) {
        return repository.delAppItem(appIds,orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
