/*
 * Sends user feedback through the repository, subscribing on the io scheduler and observing on the
 * Android main thread so callers can update views directly.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackUseCase implements UseCase<BaseFeed> {
    private Repository repository;

    public FeedbackUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<BaseFeed> execute() {
        return null;
    }

    /**
     * userId, email and content are forwarded as given; nothing is checked or trimmed here.
     */
    public Observable<BaseFeed> sendFeedback(String userId, String email, String content) {
        return repository.sendFeedback(userId,email,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
