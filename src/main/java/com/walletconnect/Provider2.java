/*
 * Single-method interface that supplies a TypeFactory on request.
 */
package com.walletconnect;

public interface Provider2 {
    TypeFactory provide();
}
