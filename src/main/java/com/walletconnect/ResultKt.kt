/*
 * Wraps errors as Outcome.Failure values; throwOnFailure rethrows the wrapped exception.
 */
package com.walletconnect

public fun failure(exception: Throwable): Any = Outcome.Failure(exception)

public inline fun Any.throwOnFailure() {
    if (this is Outcome.Failure) throw this.exception
}
