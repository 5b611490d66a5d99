package com.walletconnect;

/**
 * The upstream a TransformingSource reads T from.
 */
public interface StreamSource<T> {
}
