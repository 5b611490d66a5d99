package com.walletconnect;

/**
 * The end of an asynchronous task: onSuccess or onError, then onCompleted. It is DomainCallback
 * under another name, so it serves where a DomainCallback is asked for.
 */
public interface CompletionCallback extends DomainCallback {

    void onSuccess();

    void onError(Throwable e);

    void onCompleted();
}
