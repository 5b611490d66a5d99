package com.walletconnect;

/**
 * A relay's full descriptor, which also tells whether the relay is reachable now.
 */
public interface SessionDelegate extends SessionData {
    boolean isConnected();
}
