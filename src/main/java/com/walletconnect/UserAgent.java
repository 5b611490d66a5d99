/*
 * Returns the same fixed user-agent string on every call.
 */
package com.walletconnect;

public final class UserAgent {
    public static String getUserAgent() {
        return "okhttp/2.7.2";
    }
}
