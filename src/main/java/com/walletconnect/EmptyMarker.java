package com.walletconnect;

/**
 * Has no members and is final, so cannot be subclassed.
 */
public final class EmptyMarker {}
