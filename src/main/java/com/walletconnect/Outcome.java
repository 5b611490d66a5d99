package com.walletconnect;

/** A result as ResultKt wraps it; a failure holds its exception. */
public final class Outcome {
    public static final class Failure implements java.io.Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
