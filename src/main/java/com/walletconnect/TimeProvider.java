package com.walletconnect;

/** The app's clock (vs8, kept in step with the server) under the name the user-operation code uses. */
public final class TimeProvider {

    private TimeProvider() {
    }

    public static long now() {
        return vs8.c();
    }
}
