package com.walletconnect;

/**
 * tg7 (rounded corners, radius in pixels) under the name the dapp dialog uses.
 */
public class RoundedCornerTransformation extends tg7 {

    public RoundedCornerTransformation(int roundingRadius) {
        super(roundingRadius);
    }
}
