/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.walletconnect;

public final class EmptyHolder5 {
}
