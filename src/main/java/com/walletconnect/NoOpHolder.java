/*
 * Final class with no fields or methods; it holds nothing.
 */
package com.walletconnect;

public final class NoOpHolder {}
