package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;

/**
 * UniswapTokenManager under the short names the token picker uses: j gives the shared instance,
 * m the tokens.
 */
public class UniswapTokens extends UniswapTokenManager {

    public UniswapTokens(Context context) {
        super(context);
    }

    public static UniswapTokens get(Context context) {
        synchronized (UniswapTokenManager.class) {
            if (!(instance instanceof UniswapTokens) || instance.loaded().isCompletedExceptionally()) {
                instance = new UniswapTokens(context.getApplicationContext());
            }
            return (UniswapTokens) instance;
        }
    }

    public List<TokenUniSwap> m() {
        return getTokens();
    }
}
