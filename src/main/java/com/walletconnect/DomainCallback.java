package com.walletconnect;

/**
 * The outcome of a background job such as a host selection or a load: success, error (the error
 * may be null) or completion.
 */
public interface DomainCallback {
    void onSuccess();

    void onError(Throwable e);

    void onCompleted();
}
