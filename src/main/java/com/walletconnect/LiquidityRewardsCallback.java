package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.liquidityMining.GetLiquidityMiningResponse;

/**
 * Told the liquidity-mining rewards of a market once loaded (null when the load failed).
 */
public interface LiquidityRewardsCallback {

    void a(List<GetLiquidityMiningResponse.Reward> rewards);
}
