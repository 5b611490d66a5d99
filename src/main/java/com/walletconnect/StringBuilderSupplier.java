/*
 * Shared raw Supplier whose get returns a new, empty StringBuilder on each call, typed as Object.
 */
package com.walletconnect;

import java.util.function.Supplier;

public final class StringBuilderSupplier implements Supplier {
    public static final StringBuilderSupplier INSTANCE = new StringBuilderSupplier();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return new StringBuilder();
    }
}
