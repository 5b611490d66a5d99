package com.walletconnect;

/**
 * Told once something has ended: ex is the error it ended with, or null.
 */
public interface BaseCallback {
    void onCompleted(Exception ex);
}
