/*
 * getShared swaps the object in TokenManager's static instance field for this subclass under the
 * class lock, so afterwards that field holds one object. Its lookups cover wei formatting, value
 * conversion, and token search by id, address or symbol.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * TokenManager under its shrunk name: the one token list of the app. o(context) gives the shared
 * instance (taking over the tokens of a plain TokenManager made before it); every member calls
 * TokenManager's.
 */
public class SharedTokenManager extends TokenManager {

    public SharedTokenManager(Context context) {
        super(context);
    }

    public static SharedTokenManager getShared(Context context) {
        // Locking on TokenManager.class keeps two first callers from each creating and installing
        // a SharedTokenManager.
        synchronized (TokenManager.class) {
            if (!(instance instanceof SharedTokenManager)) {
                // The context is passed as given, not turned into its application context.
                SharedTokenManager shared = new SharedTokenManager(context);
                // Copying the list reference carries over tokens a plain TokenManager already
                // loaded, so no reload is needed; a list of 20 tokens is then shared by the old
                // object and the new.
                if (instance != null) {
                    shared.tokens = instance.tokens;
                }
                instance = shared;
            }
            return (SharedTokenManager) instance;
        }
    }

    public String p(int decimals, String wei) {
        return weiToPlainStringByDecimals(decimals, wei);
    }

    public String q(String symbol, String wei) {
        return formatWeiBySymbolOrEmpty(symbol, wei);
    }

    public Double i(String symbol, String wei) {
        return getValueBySymbol(symbol, wei);
    }

    public BigDecimal l(String address, BigDecimal wei) {
        return convertByAddress(address, wei);
    }

    public BigInteger C(String symbol, String amount) {
        return toBaseAmount(symbol, amount);
    }

    public Token u(long id) {
        return getTokenById(id);
    }

    public Token v(String address) {
        return findTokenByAddress(address);
    }

    public Token w(String symbol) {
        return getTokenBySymbol(symbol);
    }

    public String d(String symbol) {
        return findAddressBySymbol(symbol);
    }

    public String B(String address) {
        return getSymbolByAddress(address);
    }

    public boolean E(String address) {
        return hasToken(address);
    }

    public void H() {
        loadTokens();
    }

    /**
     * J replaces the list through setTokens, while H asks loadTokens to fill it.
     */
    public void J(List<Token> tokens) {
        setTokens(tokens);
    }
}
