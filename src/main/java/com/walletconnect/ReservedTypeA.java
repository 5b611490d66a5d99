/*
 * Final class with no members, so it holds no state and allows no subclass.
 */
package com.walletconnect;

public final class ReservedTypeA {
}
