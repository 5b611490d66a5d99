package com.walletconnect;

/** What a MoonPayRejectMessage carries. */
public class RejectPayload {
}
