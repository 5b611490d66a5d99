/*
 * Declares a channel that holds a result callback, accepts options, reports readiness and closes.
 */
package com.walletconnect;

public interface DataChannel {

    public void setCallback(ResultCallback resultCallback);

    public ResultCallback getCallback();

    public void setOptions(BaseCallback httpManagerHelper);

    boolean isReady();

    void close();
}
