/*
 * Declares a final class with an empty body and no state.
 */
package com.walletconnect;

public final class EmptyHolder3 {
}
