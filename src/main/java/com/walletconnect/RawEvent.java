package com.walletconnect;

/**
 * An event as an EventProcessor2 receives it.
 */
public class RawEvent {
}
