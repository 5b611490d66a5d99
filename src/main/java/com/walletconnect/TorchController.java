/*
 * Reports whether a torch is on and switches it on or off.
 */
package com.walletconnect;

public interface TorchController {
    boolean isTorchOn();

    void enableTorch(boolean enable);
}
