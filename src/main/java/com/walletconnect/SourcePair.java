package com.walletconnect;

/**
 * Holds two handlers, a listener and an enabled flag.
 */
public class SourcePair {
    public final EventHandler left;
    public final EventHandler right;
    /**
     * All fields are final and set once in the constructor; none is checked for null.
     */
    public final boolean enabled;
    public final Callback3 listener;

    /**
     * The argument order (listener before enabled) differs from the field order.
     */
    public SourcePair(final EventHandler left, final EventHandler right, final Callback3 listener,
                      final boolean enabled) {
        this.left = left;
        this.right = right;
        this.listener = listener;
        this.enabled = enabled;
    }

    /**
     * Returns the left source.
     *
     * @return EventHandler
     */
    public EventHandler getLeft() {
        return this.left;
    }

    /**
     * Returns the right source.
     *
     * @return EventHandler
     */
    public EventHandler getRight() {
        return this.right;
    }

    /**
     * Indicates whether or not the pair is marked as enabled.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public Callback3 getListener() {
        return this.listener;
    }
}
