/*
 * Declares one static init method with an empty body.
 */
package com.walletconnect;

public final class PreloadHelper {
    public static void init() {
    }
}
