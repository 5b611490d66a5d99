/*
 * A final class with no members, so it holds no state or behavior.
 */
package com.walletconnect;

public final class EmptyHolder64 {
}
