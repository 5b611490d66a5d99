package com.walletconnect;

/** java.util.function.IntBinaryOperator, as StaticIntReducer implements it. */
public interface IntReducer extends java.util.function.IntBinaryOperator {
}
