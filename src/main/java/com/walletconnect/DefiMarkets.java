/*
 * Gives the market lookups of DefiMarketCache short method names, each one a single forwarding
 * call, and makes sure the shared cache instance is of this subclass.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse.Market;

/**
 * The DeFi market list under its short name. It is the same object DefiMarketCache.getInstance
 * hands out.
 */
public class DefiMarkets extends DefiMarketCache {

    public DefiMarkets(Context context) {
        super(context);
    }

    public static DefiMarkets get(Context context) {
        // Locking DefiMarketCache.class keeps two threads from each creating an instance here.
        synchronized (DefiMarketCache.class) {
            // A null instance or a plain DefiMarketCache is replaced by a new DefiMarkets built on
            // the application context, so whatever the replaced cache held is dropped; once a
            // DefiMarkets is in place, later calls return it unchanged and ignore their context.
            if (!(instance instanceof DefiMarkets)) {
                instance = new DefiMarkets(context.getApplicationContext());
            }
            return (DefiMarkets) instance;
        }
    }

    public void x() {
        load();
    }

    /**
     * Passes the callback straight to loadMarkets; how and when it is called is decided there.
     */
    public void y(CompletionCallback callback) {
        loadMarkets(callback);
    }

    public boolean o(int tokenId) {
        return isStakingTokenId(tokenId);
    }

    public boolean m(int tokenId) {
        return isCianTokenId(tokenId);
    }

    public Market e(int tokenId) {
        return findStakingMarketByTokenId(tokenId);
    }

    public boolean p(String symbol) {
        return isStakingBase(symbol);
    }

    public boolean n(String symbol) {
        return isCianBase(symbol);
    }

    public Market d(String symbol) {
        return findStakingMarketByBase(symbol);
    }

    public Market f(String defiMarket) {
        return findPionexMarketByMarket(defiMarket);
    }

    public Market g(String baseToken, String baseTokenAlias, String baseTokenSymbol, String quoteToken) {
        return findPionexMarketByPair(baseToken, baseTokenAlias, baseTokenSymbol, quoteToken);
    }

    public String h(String baseToken, String baseTokenAlias, String baseTokenSymbol, String quoteToken, String side) {
        return getLimitAmount(baseToken, baseTokenAlias, baseTokenSymbol, quoteToken, side);
    }

    public Market k(String defiMarket, String... marketTypes) {
        return findMarketByName(defiMarket, marketTypes);
    }

    public List<Market> l(String... marketTypes) {
        return getMarketsByTypes(marketTypes);
    }
}
