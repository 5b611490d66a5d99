package com.walletconnect;

/** java.util.function.Supplier, as the shared suppliers implement it. */
public interface ObjectSupplier<T> extends java.util.function.Supplier<T> {
}
