package com.walletconnect;

/**
 * An application that hosts the React runtime: it hands out the one ApplicationProvider its
 * React screens run in.
 */
public interface HostApplication {
    ApplicationProvider getHost();
}
