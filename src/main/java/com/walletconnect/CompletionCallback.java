package com.walletconnect;

/**
 * The end of an asynchronous task: onSuccess or onError, then onCompleted.
 */
public interface CompletionCallback {

    void onSuccess();

    void onError(Throwable e);

    void onCompleted();
}
