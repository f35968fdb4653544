/*
 * Contract for a use case that exposes its work as an RxJava Observable of T.
 */
package com.talvevik.damingbai.domain;

import rx.Observable;

public interface UseCase<T> {
    Observable<T> execute();
}
