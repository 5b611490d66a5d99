package com.walletconnect;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Where errors that can no longer reach an observer go: RxJava's global error handler (by
 * default the thread's uncaught-exception handler).
 */
public final class xj7 {

    private xj7() {
    }

    public static void n(Throwable e) {
        RxJavaPlugins.onError(e);
    }
}
