package com.walletconnect;

/**
 * Decodes a T into an R; registered with a ConverterRegistry.
 */
public interface ResourceDecoder<T, R> {
}
