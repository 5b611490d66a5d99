package com.walletconnect;

/** A request Provider3 answers. */
public class Request2 {
}
