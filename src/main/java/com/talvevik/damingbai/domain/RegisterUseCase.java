package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.RegisterFeed;
import com.talvevik.damingbai.model.RegisterOvoParkFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterUseCase implements UseCase<RegisterFeed> {
    private Repository repository;

    public RegisterUseCase(Repository repository) {
        this.repository = repository;
    }
    /**
     * Registers with user name, phone number and password. Runs on io and delivers on the main
     * thread.
     */
    public Observable<RegisterFeed> registerToDMBServer(String userName,String phoneNumber,String password){
        return repository.register(userName, phoneNumber,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * An independent second registration that takes no auth code. userName, password and phone
     * are passed through unchanged.
     */
    public Observable<RegisterOvoParkFeed> registerToOvoParkServer(String userName,String password,String phone){
        return repository.registerOvoParkServer(userName, password,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<RegisterFeed> execute() {
        return null;
    }

}
