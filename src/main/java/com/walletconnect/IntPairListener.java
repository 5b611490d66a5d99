/*
 * Declares a callback that delivers two int values in one call.
 */
package com.walletconnect;

public interface IntPairListener {
    void onValuesChanged(int first, int second);
}
