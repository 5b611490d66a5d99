package com.walletconnect;

/** The app's clock (ServerClock, kept in step with the server) under the name the user-operation code uses. */
public final class TimeProvider {

    private TimeProvider() {
    }

    public static long now() {
        return ServerClock.currentTimeMillis();
    }
}
