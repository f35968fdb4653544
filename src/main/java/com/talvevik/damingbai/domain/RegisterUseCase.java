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
     * Registers with username, password and auth code. Runs on io and delivers on the main thread.
     */
    public Observable<RegisterFeed> registerToDMBServer(String username,String password,String authCode){
        return repository.register(username, password,authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * An independent second registration that takes no auth code. nickName, cellPhone and loginPwd
     * are passed through unchanged.
     */
    public Observable<RegisterOvoParkFeed> registerToOvoParkServer(String nickName,String cellPhone,String loginPwd){
        return repository.registerOvoParkServer(nickName, cellPhone,loginPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<RegisterFeed> execute() {
        return null;
    }

}
