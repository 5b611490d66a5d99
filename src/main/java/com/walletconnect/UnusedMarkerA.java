/*
 * Declares an empty final class with no declared members.
 */
package com.walletconnect;

public final class UnusedMarkerA {
}
