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
     * All ids in app_id go out in one request for user_id. The result arrives on the main thread.
     */
    public Observable<BaseFeed> addWorkItem(List<String> app_id, String user_id) {
        return repository.addAppItem(app_id,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the listed app ids for user_id in a single request, mirroring addWorkItem.
     */
    public Observable<BaseFeed> delWorkItem(List<String> app_id, String user_id) {
        return repository.delAppItem(app_id,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
