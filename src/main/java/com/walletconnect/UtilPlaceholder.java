/*
 * Declares an empty final class carrying no fields or methods.
 */
package com.walletconnect;

public final class UtilPlaceholder {
}
