package com.walletconnect;

import java.util.Set;

/**
 * What a transport knows of its relay's descriptor: its signed data, its raw body and the
 * subscriptions (exit policies) it lists.
 */
public interface SessionData {
    Metadata getMetadata();

    byte[] getPayload();

    Set<String> getSubscriptions();
}
