/*
 * Declares a callback that can attach another BaseCallback2 and be started.
 */
package com.walletconnect;

public interface StepCallback extends BaseCallback2 {
    void attach(BaseCallback2 callback);

    void start();
}
