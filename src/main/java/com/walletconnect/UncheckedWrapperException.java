/*
 * Runtime exception that wraps a throwable as its cause. Both constructors substitute a new
 * NullPointerException when given null.
 */
package com.walletconnect;

public final class UncheckedWrapperException extends RuntimeException {

    private static final long serialVersionUID = 8622579378868820554L;

    public UncheckedWrapperException(Throwable throwable) {
        // Because of that substitution, getCause never returns null. With this constructor, the
        // message is the cause's toString.
        super(throwable != null ? throwable : new NullPointerException());
    }

    public UncheckedWrapperException(String message, Throwable throwable) {
        super(message, throwable != null ? throwable : new NullPointerException());
    }
}
