/*
 * Extends Parser with one boolean check, isValidKey, over a string argument.
 */
package com.walletconnect;

public interface KeyChecker extends Parser {

  boolean isValidKey(String json);
}
