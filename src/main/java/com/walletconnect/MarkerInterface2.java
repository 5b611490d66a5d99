/*
 * Declares an empty interface with no methods to implement.
 */
package com.walletconnect;

public interface MarkerInterface2 {
}
