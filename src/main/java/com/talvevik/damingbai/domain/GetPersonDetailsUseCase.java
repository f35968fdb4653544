/*
 * Requests one user's detail record for an organization from the server, subscribing on io and
 * delivering on the Android main thread.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.UserDetailSingleFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetPersonDetailsUseCase implements UseCase<UserDetailSingleFeed> {
    private Repository repository;

    public GetPersonDetailsUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<UserDetailSingleFeed> execute() {
        return null;
    }

    public Observable<UserDetailSingleFeed> getUserDetailInfo(String org_id, String user_id) {
        // org_id and user_id pass straight to getUserDetailSingle.
        return repository.getUserDetailSingle(org_id,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
