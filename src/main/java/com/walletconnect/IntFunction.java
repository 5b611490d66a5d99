/*
 * Maps an int argument to a result of type R through apply.
 */
package com.walletconnect;

public interface IntFunction<R> {
    R apply(int value);
}
