/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.walletconnect;

public final class UnusedMarkerOne {
}
