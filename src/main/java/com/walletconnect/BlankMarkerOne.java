package com.walletconnect;

/**
 * Empty final class with no state or behaviour.
 */
public final class BlankMarkerOne { // intentionally blank
}
