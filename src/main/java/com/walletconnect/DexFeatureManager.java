package com.walletconnect;

import android.content.Context;

/**
 * The DEX feature switches under the name the balance code calls. The switches are the remote
 * settings' (WalletManager2, RemoteSettings), so each member asks RemoteSettings.
 */
public class DexFeatureManager {
    public static final DexFeatureManager instance = new DexFeatureManager();

    public static DexFeatureManager getInstance(Context context) {
        return instance;
    }

    /** Fee rewards need layer-2 trading on the network and the "fee_reward" switch on. */
    public boolean isFeeRewardsEnabled(Context context) {
        return RemoteSettings.get(context).x0(context);
    }
}
