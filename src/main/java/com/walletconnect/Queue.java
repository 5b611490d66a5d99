package com.walletconnect;

/**
 * A queue that hands out its next element, or null when it is empty.
 */
public interface Queue<T> {
    T poll();
}
