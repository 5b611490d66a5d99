/*
 * An enum with exactly two constants: normal and none.
 */
package com.walletconnect;

public enum LayoutMode {
    normal,

    none,
}
