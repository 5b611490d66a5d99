package com.walletconnect;

/**
 * Empty final class with no state or behaviour.
 */
public final class BlankMarkerTwo { // intentionally blank
}
