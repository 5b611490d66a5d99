package com.walletconnect;

/**
 * Argument checks: g returns its argument, or throws NullPointerException when it is null.
 */
public final class fh6 {

    private fh6() {
    }

    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
