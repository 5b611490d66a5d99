/*
 * One static method with an empty body; calling it does nothing.
 */
package com.walletconnect;

public final class Noop {

    public static void noop() {
    }
}
