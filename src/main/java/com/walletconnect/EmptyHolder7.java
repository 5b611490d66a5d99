/*
 * Declares a final class with no fields, methods or other members.
 */
package com.walletconnect;

public final class EmptyHolder7 {
}
