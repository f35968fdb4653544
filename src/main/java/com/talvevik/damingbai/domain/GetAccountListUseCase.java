package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.AccountListFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetAccountListUseCase implements UseCase<AccountListFeed> {
    Repository repository;

    public GetAccountListUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<AccountListFeed> execute() {
        return null;
    }

    /**
     * Arguments go to the repository unchanged, and groupCode is not checked here. The request runs
     * on io and delivers on the main thread.
     */
    public Observable<AccountListFeed> getAccountListFromServer(String orgid, String groupId, String authUserId, int groupCode) {
        return repository.getAccountList(orgid, groupId,authUserId ,groupCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
