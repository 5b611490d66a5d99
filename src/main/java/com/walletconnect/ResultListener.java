/*
 * Extends BaseCallback with methods that accept success and failure callbacks.
 */
package com.walletconnect;

public interface ResultListener extends BaseCallback {

    void onSuccess(SuccessCallback callback);

    void onFailure(FailureCallback callback);
}
