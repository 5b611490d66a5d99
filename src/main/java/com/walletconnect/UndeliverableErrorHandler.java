package com.walletconnect;
import io.reactivex.plugins.RxJavaPlugins;


/**
 * An error no subscriber can take any more goes to RxJava's global error handler (xj7).
 */
public final class UndeliverableErrorHandler {
    public static void onUndeliverable(Throwable e) {
        RxJavaPlugins.onError(e);
    }
}
