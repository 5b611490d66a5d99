package com.walletconnect;

import android.content.Context;

/** The wallet's socket under the name the wallet switch uses: HebaoSocketManager's one instance. */
public class WalletSocketManager {

    public static HebaoSocketManager getInstance(Context context) {
        return HebaoSocketManager.getInstance(context);
    }
}
