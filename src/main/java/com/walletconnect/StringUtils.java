package com.walletconnect;

/**
 * The text checks under the name the dapp screens and the shared helpers use (isEmpty,
 * isNotEmpty, stripTrailingZeros); StringUtils2 holds them.
 */
public class StringUtils extends StringUtils2 {
}
