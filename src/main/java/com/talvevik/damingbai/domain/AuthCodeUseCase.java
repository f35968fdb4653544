/*
 * Wraps two auth-code requests from the shared Repository so each runs on the io scheduler and
 * delivers its result on the Android main thread. sendAuthCode and validateAuthCode take the same
 * phone and func arguments, and validateAuthCode adds the code to check.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthCodeUseCase implements UseCase<BaseFeed> {
    private Repository repository;

    public AuthCodeUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<BaseFeed> execute() {
        return null;
    }

    /**
     * phone and func go to the repository unchanged; nothing is validated here.
     */
    public Observable<BaseFeed> sendAuthCode(String phone,String func) {

        return repository.sendAuthCode(phone,func)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseFeed> validateAuthCode(String phone, String code,String func) {
        return repository.validateAuthCode(phone,code,func)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
