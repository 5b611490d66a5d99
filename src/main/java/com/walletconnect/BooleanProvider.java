package com.walletconnect;

/**
 * Supplies a boolean value on demand through getAsBoolean.
 */
public interface BooleanProvider {

    /**
     * @return the boolean value
     */
    boolean getAsBoolean();
}
