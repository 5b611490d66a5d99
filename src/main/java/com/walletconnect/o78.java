package com.walletconnect;

/**
 * How a refresh header or footer moves as the content is pulled: slid in with the content
 * (Translate) or grown in place (Scale).
 */
public enum o78 {
    Translate,
    Scale
}
