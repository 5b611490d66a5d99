package com.walletconnect;

/**
 * Has no members and is final, so cannot be subclassed. Declares no fields or methods, so
 * instances carry no state.
 */
public final class EmptyMarker {}
