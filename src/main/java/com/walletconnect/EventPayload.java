package com.walletconnect;

/** An event EventListener.onEvent receives. */
public class EventPayload {
}
