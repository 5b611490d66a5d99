/*
 * Declares a final class with no members, so it holds no state.
 */
package com.walletconnect;

public final class EmptyUtils2 {
}
