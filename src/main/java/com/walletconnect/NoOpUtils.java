/*
 * Holds one static method whose body does nothing when called.
 */
package com.walletconnect;

public final class NoOpUtils {
    public static void doNothing() {

    }

}
