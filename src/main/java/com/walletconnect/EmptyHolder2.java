/*
 * Final class with no members, holding no state or behaviour.
 */
package com.walletconnect;

public final class EmptyHolder2 {
}
