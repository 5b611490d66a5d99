/*
 * Declares a single callback that receives one String result.
 */
package com.walletconnect;

public interface StringCallback {

    void onResult(String result);
}
