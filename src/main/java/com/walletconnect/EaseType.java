package com.walletconnect;

/**
 * The easing curves an EaseInterpolator follows.
 */
public enum EaseType {
    QUART_OUT
}
