package com.walletconnect;

import java.math.BigDecimal;
import java.math.BigInteger;

import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * Tokens by symbol for the orders being built, and amounts in a token's raw units (TokenManager
 * holds the list and does the conversion).
 */
public class Tokens {

    public static Token getToken(String symbol) {
        return TokenManager.findTokenBySymbol(symbol);
    }

    /** "1.5" of a token with 6 decimals is 1500000; any fraction below the token's unit is dropped. */
    public static BigInteger toRawAmount(String symbol, String amount) {
        return new BigDecimal(TokenManager.toTokenUnits(getToken(symbol).getDecimals(), amount)).toBigInteger();
    }
}
