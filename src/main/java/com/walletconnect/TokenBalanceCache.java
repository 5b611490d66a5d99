package com.walletconnect;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The layer-2 balances the account check last saw, in whole tokens by symbol (upper case), for
 * the session.
 */
public class TokenBalanceCache {
    public static final TokenBalanceCache instance = new TokenBalanceCache();

    public final ConcurrentHashMap<String, String> balances = new ConcurrentHashMap<>();

    public static TokenBalanceCache getInstance(Context context) {
        return instance;
    }

    /** Keeps the amount of the symbol; an empty symbol or amount is not kept. */
    public void putBalance(String symbol, String amount) {
        if (StringUtils2.isEmpty(symbol) || StringUtils2.isEmpty(amount)) {
            return;
        }
        balances.put(symbol.toUpperCase(), amount);
    }
}
