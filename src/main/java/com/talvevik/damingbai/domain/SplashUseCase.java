/*
 * Holds the shared Repository for the splash step, and its execute builds no request and sets no
 * schedulers.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.SplashFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;

public class SplashUseCase implements UseCase<SplashFeed>{
    private Repository repository;

    public SplashUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SplashFeed> execute() {
        return null;
    }
}
