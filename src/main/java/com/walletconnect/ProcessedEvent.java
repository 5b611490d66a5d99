package com.walletconnect;

/**
 * An event as an EventProcessor2 gives it back.
 */
public class ProcessedEvent {
}
