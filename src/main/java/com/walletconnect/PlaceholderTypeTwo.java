/*
 * Final class with no members, no state and no subclasses allowed.
 */
package com.walletconnect;

public final class PlaceholderTypeTwo {
}
