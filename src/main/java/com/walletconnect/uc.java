package com.walletconnect;

/**
 * Listens to an animation (ju5.a); b runs each time it starts over. Overridden as needed.
 */
public class uc {

    public void b(tc animation) {
    }
}
