package com.walletconnect;

/** Something that holds a value (IntValue). */
public interface ValueHolder {
}
