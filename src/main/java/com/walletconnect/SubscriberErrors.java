package com.walletconnect;

import io.reactivex.exceptions.Exceptions;

/**
 * Hands an error thrown while handling value to the subscriber, after rethrowing a fatal one
 * (Exceptions.throwIfFatal).
 */
public final class SubscriberErrors {
    public static void throwOrReport(Throwable e, Subscriber2<?> subscriber, Object value) {
        Exceptions.throwIfFatal(e);
        subscriber.onError(e);
    }
}
