package com.walletconnect;

/** What ObjectFactory supplies, a new one a call. */
public class FactoryProduct {
}
