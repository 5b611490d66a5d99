package com.walletconnect;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * An error no subscriber can take any more goes to RxJava's global error handler (RxJavaPlugins.onError).
 */
public final class UndeliverableErrorHandler {
    public static void onUndeliverable(Throwable e) {
        RxJavaPlugins.onError(e);
    }
}
