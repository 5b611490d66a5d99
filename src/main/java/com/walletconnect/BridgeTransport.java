/*
 * Represents one transport endpoint identified by an Ipv4Address key and a slot number,
 * implementing Transport2 mostly with fixed answers: it always reports itself open, running,
 * valid, enabled and unlocked, handles no channel and has zero priority and weight. Metadata,
 * payload and subscriptions are read from the attached delegate when one is set. Equality, hashing
 * and the text form depend only on key and slot, so two instances with different handlers or
 * delegates still compare equal.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.Set;

public class BridgeTransport implements Transport2 {
    public final Ipv4Address key;
    public final int slot;

    /**
     * Filled lazily by getCachedId; volatile so a value written by one thread is visible to
     * others.
     */
    public volatile String cachedId;
    public EventHandler handler;
    public SessionData delegate;

    public BridgeTransport(final Ipv4Address key, final int slot) {
        this.key = key;
        this.slot = slot;
    }

    @Override
    public Ipv4Address getKey() {
        return key;
    }

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public EventHandler getHandler() {
        return handler;
    }

    @Override
    public void setHandler(final EventHandler handler) {
        this.handler = handler;
    }

    @Override
    public SessionData getDelegate() {
        return delegate;
    }

    /**
     * Accepts only a SessionDelegate, although the field is typed SessionData; isDelegateConnected
     * depends on that subtype.
     */
    public void setDelegate(final SessionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isTransient() {
        return false;
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isDelegateConnected() {
        // False when no delegate is set, since instanceof fails on null, or when the delegate is
        // not a SessionDelegate.
        return delegate instanceof SessionDelegate && ((SessionDelegate) delegate).isConnected();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean supportsChannel(int channel) {
        return false;
    }

    @Override
    public boolean canHandle(Ipv4Address key, int channel) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public EventHandler getPrimaryHandler() {
        return null;
    }

    @Override
    public EventHandler getSecondaryHandler() {
        return null;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public Metadata getMetadata() {
        return delegate != null ? delegate.getMetadata() : null;
    }

    @Override
    public byte[] getPayload() {
        return delegate != null ? delegate.getPayload() : null;
    }

    @Override
    public Set<String> getSubscriptions() {
        // With no delegate an immutable empty set is returned rather than null.
        return delegate != null ? delegate.getSubscriptions() : Collections.emptySet();
    }

    @Override
    public String getCachedId() {
        // Computed from the key alone on first use and reused after; the slot is not passed, so
        // two slots on one key ask the generator with the same argument.
        if (cachedId == null) {
            cachedId = IdGenerator2.getInstance().idFor(getKey());
        }
        return cachedId;
    }

    @Override
    public String describe() {
        return toString();
    }

    @Override
    public String toString() {
        return "[Bridge " + key + ":" + slot + "]";
    }

    @Override
    public int hashCode() {
        // The usual 31-based combination of key (0 when null) and slot, the same fields equals
        // compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + slot;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact same class, so a subclass instance never equals a BridgeTransport
        // even with the same key and slot.
        if (getClass() != obj.getClass()) return false;
        final BridgeTransport other = (BridgeTransport) obj;
        if (key == null) {
            if (other.key != null) return false;
        } else if (!key.equals(other.key)) return false;
        return slot == other.slot;
    }
}
