package com.walletconnect;

/**
 * Registered with a ResultListener for success.
 */
public interface SuccessCallback {
}
