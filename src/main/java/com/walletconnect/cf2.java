package com.walletconnect;

import io.reactivex.exceptions.Exceptions;

/**
 * Rethrows errors that must not be swallowed (VirtualMachineError, ThreadDeath, LinkageError);
 * RxJava's Exceptions decides.
 */
public final class cf2 {

    private cf2() {
    }

    public static void a(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
