package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.LoginFeed;
import com.talvevik.damingbai.model.LoginOvoParkFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginUseCase implements UseCase<LoginFeed> {
    private Repository repository;

    public LoginUseCase(Repository repository) {
        this.repository = repository;
    }

    /**
     * Logs in to the DMB server. The request runs on io and the result arrives on the main thread.
     */
    public Observable<LoginFeed> loginToDMBServer(String username,String password){
        return repository.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * A separate login to the OvoPark server with account and password. The two login calls are
     * independent, so any ordering between them is left to the caller.
     */
    public Observable<LoginOvoParkFeed> loginToOvoParkServer(String account,String password){
        return repository.loginOvoParkServer(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LoginFeed> execute() {
        return null;
    }

}
