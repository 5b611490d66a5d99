/*
 * Five constants with no fields or methods; their meaning lies with callers.
 */
package com.walletconnect;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
