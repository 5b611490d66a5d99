/*
 * Provides an init method whose body is empty, so calling it has no effect.
 */
package com.walletconnect;

public final class PlaceholderUtils {

  public static void init() {}
}
