package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.TradingPair;

/**
 * The user's favourites (pairs, tokens, vault tokens) and fiat currency index under the long
 * names their callers use; sf holds them. The readers take the lists sf keeps in the wallet's
 * preferences under the same keys.
 */
public class FavoriteManager extends FavoriteStore {
    public static FavoriteManager instance;

    public FavoriteManager(Context context) {
        super(context);
    }

    public static synchronized FavoriteManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Adds the pair first in the list unless it is already a favourite. */
    public void addFavorite(TradingPair pair) {
        e(context, pair);
    }

    /** Adds the token (address or market id text) first in the list unless already there. */
    public void addFavorite(String key) {
        f(key);
    }

    public boolean isFavorite(TradingPair pair) {
        return r(pair);
    }

    public List<TradingPair> getFavorites() {
        return q();
    }

    public List<String> getFavoriteAddresses() {
        return w();
    }

    public List<Integer> getFavoriteIds() {
        return x();
    }

    public int getCurrencyIndex() {
        return p();
    }

    public void setCurrencyIndex(int index) {
        B(index);
    }
}
