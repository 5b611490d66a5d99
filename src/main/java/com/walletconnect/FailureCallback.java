package com.walletconnect;

/**
 * Registered with a ResultListener for failure.
 */
public interface FailureCallback {
}
