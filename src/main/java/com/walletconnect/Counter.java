/*
 * Holds a public mutable int count, starting at zero, with a getter.
 */
package com.walletconnect;

public final class Counter {

    public int count;

    public int getCount() {
        return count;
    }
}
