/*
 * Lists two bitmap pixel-format preferences, and DEFAULT picks PREFER_ARGB_8888.
 */
package com.walletconnect;

public enum BitmapConfig {
  PREFER_ARGB_8888,
  PREFER_RGB_565;

  public static final BitmapConfig DEFAULT = PREFER_ARGB_8888;
}
