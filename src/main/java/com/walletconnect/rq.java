package com.walletconnect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A subject: an observable whose subscribers are kept, for a result to be pushed to all of them
 * later. UpdateUtil holds one for the update check's result.
 */
public class rq<T> extends yu5<T> {

    public final List<yg8<? super T>> subscribers;

    private rq(List<yg8<? super T>> subscribers) {
        super(subscribers::add);
        this.subscribers = subscribers;
    }

    /** A new subject with no subscribers. */
    public static <T> rq<T> S() {
        return new rq<>(new CopyOnWriteArrayList<>());
    }
}
