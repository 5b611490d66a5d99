package com.walletconnect;

/**
<<<<<<< HEAD
 * A function of any number of arguments, such as the zipper of a list of sources.
=======
 * A function of any number of arguments, such as the zipper of a list of sources (yu5.R).
>>>>>>> defi
 */
public interface tx2<R> {
    R call(Object... args);
}
