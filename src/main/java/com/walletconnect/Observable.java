package com.walletconnect;

/**
 * The observable under its readable name; the work is done by yu5.
 */
public class Observable<T> extends yu5<T> {

    public Observable(a<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> Observable<T> create(a<T> onSubscribe) {
        return new Observable<>(onSubscribe);
    }
}
