package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;

/**
 * UniswapTokenManager under the short names the token picker uses: j gives the shared instance,
 * m the tokens.
 */
public class lf9 extends UniswapTokenManager {

    public lf9(Context context) {
        super(context);
    }

    public static lf9 j(Context context) {
        synchronized (UniswapTokenManager.class) {
            if (!(instance instanceof lf9) || instance.loaded().isCompletedExceptionally()) {
                instance = new lf9(context.getApplicationContext());
            }
            return (lf9) instance;
        }
    }

    public List<TokenUniSwap> m() {
        return getTokens();
    }
}
