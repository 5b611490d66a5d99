/*
 * Single-method factory interface; each create call supplies a ResponseModel.
 */
package com.walletconnect;

public interface Creator {
    ResponseModel create();
}
