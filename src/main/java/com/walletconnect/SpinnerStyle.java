package com.walletconnect;

/**
 * How a refresh header or footer moves while the content is pulled: it slides with the content
 * (Translate) or stays in place and grows into the opened space (Scale).
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
