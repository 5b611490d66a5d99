/*
 * Contract exposing active and selected flags, of which only active is settable.
 */
package com.walletconnect;

public interface ToggleState {
    boolean isActive();

    boolean isSelected();

    void setActive(boolean z);
}
