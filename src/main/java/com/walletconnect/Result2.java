package com.walletconnect;

/** What Provider3 gives for a request. */
public class Result2 {
}
