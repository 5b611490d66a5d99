package com.walletconnect;

/** A source of a value (ValueBinding). */
public interface ValueSource {
}
