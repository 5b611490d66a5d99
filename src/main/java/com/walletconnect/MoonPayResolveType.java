package com.walletconnect;

/** The type of a MoonPay widget message. */
public class MoonPayResolveType {
}
