package com.walletconnect;

/**
 * A running subscription under its long name (ah8: unsubscribe, isUnsubscribed).
 */
public interface Unsubscribable extends ah8 {
}
