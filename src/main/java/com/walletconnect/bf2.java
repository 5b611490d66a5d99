package com.walletconnect;

/**
 * Hands an error thrown while handling value to the subscriber, after rethrowing a fatal one
 * (cf2).
 */
public final class bf2 {
    public static void g(Throwable e, Subscriber2<?> subscriber, Object value) {
        cf2.a(e);
        subscriber.onError(e);
    }
}
