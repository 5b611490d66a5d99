/*
 * Declares an empty final class with no members or behaviour.
 */
package com.walletconnect;

public final class EmptyHelper {
}
