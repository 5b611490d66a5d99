/*
 * Holds an integer status code and renders it as text.
 */
package com.walletconnect;

import java.util.Locale;

public class ResponseStatus {
  public final int statusCode;

  public ResponseStatus(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }

  @Override
  public String toString() {
    // A null Locale makes String.format apply no localization, so code 404 always prints as
    // "Status: 404".
    return String.format((Locale) null, "Status: %d", statusCode);
  }
}
