package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

/**
 * The market's supported tokens and the user's favourites under their short name. It is the
 * same object SupportTokenCache.getInstance hands out.
 */
public class SupportTokens extends SupportTokenCache {

    public SupportTokens(Context context) {
        super(context);
    }

    public static SupportTokens get(Context context) {
        synchronized (SupportTokenCache.class) {
            if (!(instance instanceof SupportTokens)) {
                instance = new SupportTokens(context.getApplicationContext());
            }
            return (SupportTokens) instance;
        }
    }

    public void n(CompletionCallback callback) {
        fetchSupportTokens(callback);
    }

    public int p() {
        return getSecondsUntilRefresh();
    }

    public List<SupportTokensResponse.SupportToken> j() {
        return getTokensForIds();
    }

    public List<SupportTokensResponse.SupportToken> i() {
        return getTokens();
    }

    public List<SupportTokensResponse.SupportToken> d() {
        return getFavoriteTokens();
    }

    public List<SupportTokensResponse.SupportToken> e() {
        return getFavoriteTokensById();
    }

    /** Reloads the supported tokens and favourites, as after a currency change. */
    public void o(Context context) {
        onAttach(context);
    }

    public SupportTokensResponse.SupportToken g(String address) {
        return getTokenByAddress(address);
    }
}
