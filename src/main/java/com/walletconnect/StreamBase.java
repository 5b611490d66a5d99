package com.walletconnect;

/**
 * A stream that yields R.
 */
public abstract class StreamBase<R> {
}
