/*
 * Builds React Native bridge maps that describe an error, each with a fixed "message" text and an
 * optional "key". The three named helpers differ only in that text.
 */
package com.walletconnect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class ErrorMapFactory {
  public static WritableMap databaseError(String key) {
    return createErrorMap(key, "Database Error");
  }

  public static WritableMap createErrorMap(String key, String message) {
    WritableMap jsResult = Arguments.createMap();
    jsResult.putString("message", message);

    // A null key leaves the map with no "key" entry at all.
    if (key != null) {
      jsResult.putString("key", key);
    }

    return jsResult;
  }

  public static WritableMap invalidKeyError(String key) {
    return createErrorMap(key, "Invalid key");
  }

  public static WritableMap invalidValueError(String key) {
    return createErrorMap(key, "Invalid Value");
  }
}
