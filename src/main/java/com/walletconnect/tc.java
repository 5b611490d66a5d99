package com.walletconnect;

/**
 * An animation, as its listeners (uc) are handed it.
 */
public abstract class tc {
}
