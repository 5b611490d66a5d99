package com.walletconnect;

/** Rethrows the failure of a blocking call on the caller's thread: unchecked ones as they are, others wrapped. */
public final class ErrorRethrow {
    private ErrorRethrow() {
    }

    public static void rethrow(Throwable error) {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException(error);
    }
}
