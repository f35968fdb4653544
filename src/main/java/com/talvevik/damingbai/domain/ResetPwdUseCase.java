/*
 * Resets the password for a phone number through the repository, subscribing on io and delivering
 * on the main thread.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPwdUseCase implements UseCase<BaseFeed> {
    private Repository repository;

    public ResetPwdUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<BaseFeed> execute() {
        return null;
    }

    /**
     * Overloads execute with tel and password, and both go to resetPwd unchanged.
     */
    public Observable<BaseFeed> execute(String tel, String password) {
        return repository.resetPwd(tel,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
