package com.walletconnect;

/** The code a CodedException carries. */
public class ErrorCode {
}
