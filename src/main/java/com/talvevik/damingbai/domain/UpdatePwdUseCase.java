/*
 * Changes a user's password through the Repository. The request runs on an io-thread scheduler,
 * and its BaseFeed result is delivered on the Android main thread.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePwdUseCase implements UseCase<BaseFeed> {
    private Repository repository;

    public UpdatePwdUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<BaseFeed> execute() {
        return null;
    }

    /**
     * The three arguments are passed unchanged to repository.updatePwd; this method adds only the
     * thread scheduling.
     */
    public Observable<BaseFeed> execute(String oldPassword, String newPassword, String userId) {
        return repository.updatePwd(oldPassword, newPassword, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
