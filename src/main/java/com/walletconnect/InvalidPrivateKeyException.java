/*
 * Checked exception with one fixed message, so callers must catch or declare it.
 */
package com.walletconnect;

/**
 * 无效私钥的异常信息
 */
public class InvalidPrivateKeyException extends Exception {

    public InvalidPrivateKeyException() {
        super("invalid private key, check the input!");
    }
}
