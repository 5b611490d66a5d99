package com.walletconnect;

/**
 * Keeps the code of the last wallet-creation failure ("27", or "31-" and the backend's result
 * code), for the report of that failure.
 */
public class ErrorHandlerInstance {
    public static String errorCode = "";

    public static void setErrorCode(String code) {
        errorCode = code;
    }
}
