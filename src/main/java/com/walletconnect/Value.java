package com.walletconnect;

/** The value a ValueBinding holds. */
public class Value {
}
