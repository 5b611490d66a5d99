package com.walletconnect;

public final class StringBuilderSupplier implements ObjectSupplier {
    public static final StringBuilderSupplier INSTANCE = new StringBuilderSupplier();

    public static ObjectSupplier getInstance() {
        return INSTANCE;
    }

    /**
     * Every call returns a fresh StringBuilder, so callers of the shared INSTANCE never share a
     * buffer.
     */
    @Override
    public Object get() {
        return new StringBuilder();
    }
}
