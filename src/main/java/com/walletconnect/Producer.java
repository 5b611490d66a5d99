package com.walletconnect;

/**
 * Produces items for a Subscriber2 as it asks for them.
 */
public interface Producer {
    void request(long n);
}
