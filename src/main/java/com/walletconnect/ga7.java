package com.walletconnect;

/**
 * The state of a pull-to-refresh layout, as handed to its header and footer when it changes.
 */
public enum ga7 {
}
