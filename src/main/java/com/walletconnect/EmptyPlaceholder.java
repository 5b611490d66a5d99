/*
 * A final class with no fields or methods, so instances carry no state.
 */
package com.walletconnect;

public final class EmptyPlaceholder {

}
