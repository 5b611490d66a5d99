package com.walletconnect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A subject: an observable whose subscribers are kept, for a result to be pushed to all of them
 * later. UpdateUtil holds one for the update check's result.
 */
public class ResultSubject<T> extends BaseObservable<T> {

    public final List<RxSubscriber<? super T>> subscribers;

    private ResultSubject(List<RxSubscriber<? super T>> subscribers) {
        super(subscribers::add);
        this.subscribers = subscribers;
    }

    /** A new subject with no subscribers. */
    public static <T> ResultSubject<T> create() {
        return new ResultSubject<>(new CopyOnWriteArrayList<>());
    }
}
