package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

/**
 * The market's supported tokens and the user's favourites under their short name. It is the
 * same object SupportTokenCache.getInstance hands out.
 */
public class th8 extends SupportTokenCache {

    public th8(Context context) {
        super(context);
    }

    public static th8 f(Context context) {
        synchronized (SupportTokenCache.class) {
            if (!(instance instanceof th8)) {
                instance = new th8(context.getApplicationContext());
            }
            return (th8) instance;
        }
    }

    public void n(jo callback) {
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
