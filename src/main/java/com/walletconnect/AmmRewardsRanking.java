package com.walletconnect;

import android.content.Context;

import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.response.lightcone.GetRankingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRewardsData;

/**
 * The AMM rewards and swap-mining ranking under its short name. It is the same object
 * AmmRewardsCache.getInstance hands out.
 */
public class AmmRewardsRanking extends AmmRewardsCache {

    public AmmRewardsRanking(Context context) {
        super(context);
    }

    public static AmmRewardsRanking get(Context context) {
        synchronized (AmmRewardsCache.class) {
            if (!(instance instanceof AmmRewardsRanking)) {
                instance = new AmmRewardsRanking(context.getApplicationContext());
            }
            return (AmmRewardsRanking) instance;
        }
    }

    public void g(String ammMarketAddress, CompletionCallback callback) {
        fetchMarketRanking(ammMarketAddress, callback);
    }

    public void h(CompletionCallback callback) {
        fetchAllRewards(callback);
    }

    public void i(String ammMarketAddress, CompletionCallback callback) {
        fetchRankingList(ammMarketAddress, callback);
    }

    /** The rewards not yet claimed, in the legal currency. */
    public String k() {
        return getCurrentMoney();
    }

    /** The fee rewards, in the legal currency. */
    public String n() {
        return getFeeMoney();
    }

    /** The extra (mining) rewards, in the legal currency. */
    public String j() {
        return getExtraMoney();
    }

    public Map<String, String> m() {
        return getMarketRewardMoney();
    }

    public List<GetUserAllRewardsResponseData> p() {
        return getAllRewards();
    }

    public GetRankingResponse.GetRankingResponseRanklist o(String ammMarketAddress) {
        return getRankEntry(ammMarketAddress);
    }

    public List<GetRankingResponse.GetRankingResponseRanklist> q(String ammMarketAddress) {
        return getRankList(ammMarketAddress);
    }

    public List<AmmRewardsData> r(String ammMarketAddress) {
        return getMarketRewards(ammMarketAddress);
    }
}
