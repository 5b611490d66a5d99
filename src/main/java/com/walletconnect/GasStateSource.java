package com.walletconnect;

/**
 * Exposes enabled and selected flags and an index.
 */
public interface GasStateSource {
    boolean isEnabled();

    boolean isSelected();

    int getIndex();
}
