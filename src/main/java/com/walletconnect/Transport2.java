package com.walletconnect;

import java.util.Set;

/**
 * A transport to one relay, identified by its key (address) and slot (port): its handlers, the
 * descriptor it was built from (delegate) and its state flags.
 */
public interface Transport2 {
    Ipv4Address getKey();

    int getSlot();

    EventHandler getHandler();

    void setHandler(EventHandler handler);

    SessionData getDelegate();

    int getPriority();

    boolean isTransient();

    String getVersion();

    boolean isOpen();

    boolean isClosed();

    boolean isRunning();

    boolean isInvalid();

    boolean isValid();

    boolean isLocked();

    boolean isDelegateConnected();

    boolean isReadOnly();

    boolean supportsChannel(int channel);

    boolean canHandle(Ipv4Address key, int channel);

    boolean isEnabled();

    EventHandler getPrimaryHandler();

    EventHandler getSecondaryHandler();

    int getWeight();

    Metadata getMetadata();

    byte[] getPayload();

    Set<String> getSubscriptions();

    String getCachedId();

    String describe();
}
