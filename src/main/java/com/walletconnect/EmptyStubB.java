/*
 * Declares a final class with no members beyond Java's implicit default constructor.
 */
package com.walletconnect;

public final class EmptyStubB {
}
