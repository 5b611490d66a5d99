/*
 * Extends CompletionCallback with a method that receives a boolean outcome.
 */
package com.walletconnect;

public interface BoolResultCallback extends CompletionCallback {
    void onResult(boolean ok);
}
