package com.walletconnect;

/**
 * Token symbols the app names in more than one place.
 */
public class TokenConstants {

    /** The LRC token's symbol. */
    public static final String LRC_TOKEN_SYMBOL = "LRC";

    /** The token the layer-2 staking products stake (LRC). */
    public static final String STAKING_SYMBOL = LRC_TOKEN_SYMBOL;
}
