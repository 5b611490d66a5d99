package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;

/**
 * The token list under the name the QR transfer parser uses; TokenManager keeps the tokens and
 * does the conversions.
 */
public class TokenManager2 {
    public static TokenManager2 instance;

    public final TokenManager tokens;

    public TokenManager2(Context context) {
        tokens = TokenManager.getInstance(context);
    }

    public static TokenManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager2.class) {
                if (instance == null) {
                    instance = new TokenManager2(context);
                }
            }
        }
        return instance;
    }

    /** The symbol of a token address, "" when unknown. */
    public String getTokenSymbol(String address) {
        return tokens.getSymbolByAddress(address);
    }

    /** A base-unit value of the token as an amount, "" when the token is unknown. */
    public String valueToAmount(String symbol, String value) {
        return tokens.formatWeiBySymbolOrEmpty(symbol, value);
    }

    /** An amount of the token at an address in base units, 0 when the token is unknown. */
    public BigInteger amountToValue(String tokenAddress, String amount) {
        return tokens.toBaseAmount(tokens.getSymbolByAddress(tokenAddress), amount);
    }
}
