package com.walletconnect;

/**
 * The Rx helpers under the short names their callers use; the logic is RxUtils'.
 */
public class vk7 extends RxUtils {

    /** Counts down from time to 0, one value a second, on the main thread. */
    public static yu5<Integer> d(int time) {
        return countdown(time);
    }

    /** Subscribes on io and observes on the main thread. */
    public static <T> yu5.c<T, T> i() {
        return ioToMainTransformer();
    }

    /** A subscriber that passes each item to onNext and only logs errors. */
    public static <T> yg8<T> j(s4<? super T> onNext) {
        return createSubscriber(onNext);
    }
}
