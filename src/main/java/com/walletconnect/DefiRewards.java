package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.response.lightcone.invest.DefiRewardsReponse;

/**
 * The DeFi (ETH staking) rewards cache under its short name: the same object
 * DefiRewardsManager.getInstance hands out once f has run.
 */
public class DefiRewards extends DefiRewardsManager {

    public DefiRewards(Context context) {
        super(context);
    }

    public static DefiRewards get(Context context) {
        synchronized (DefiRewardsManager.class) {
            if (!(instance instanceof DefiRewards)) {
                instance = new DefiRewards(context.getApplicationContext());
            }
            return (DefiRewards) instance;
        }
    }

    /** Reloads the rewards; Defi_MyRewards is posted once they are in. */
    public void i() {
        fetchRewards();
    }

    public DefiRewardsReponse c() {
        return getRewardsResponse();
    }

    /** The rewards of a product type ("LIDO", "ROCKETPOOL", "CIAN") in the legal currency. */
    public String d(String type) {
        return getTotalRewardsUsd(type);
    }

    /** The rewards of a product type in its reward token. */
    public String e(String type) {
        return getRewardAmount(type);
    }
}
