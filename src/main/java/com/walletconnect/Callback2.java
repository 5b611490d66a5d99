/*
 * Callback interface that receives a single double value through onValue.
 */
package com.walletconnect;

public interface Callback2 {
    public void onValue(double value);
}
