/*
 * Holds one immutable int as a ValueHolder, exposed through getValue.
 */
package com.walletconnect;

public class IntValue implements ValueHolder {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
