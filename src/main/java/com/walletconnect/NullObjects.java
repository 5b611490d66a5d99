/*
 * Declares an empty final class with no members, so it holds nothing.
 */
package com.walletconnect;

public final class NullObjects {
}
