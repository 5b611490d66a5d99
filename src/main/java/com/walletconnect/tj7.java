package com.walletconnect;

/**
 * An error no subscriber can take any more goes to RxJava's global error handler (xj7).
 */
public final class tj7 {
    public static void g(Throwable e) {
        xj7.n(e);
    }
}
