package com.walletconnect;

/**
 * Where a loaded resource came from.
 */
public enum DataOrigin {
}
