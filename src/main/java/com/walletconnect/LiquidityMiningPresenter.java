/*
 * One market's rewards are loaded for the stored account and reported once through the callback. j
 * makes the request on IoScheduler and handles the reply on SchedulerProvider's scheduler. A good
 * reply is converted reward by reward with the shared token manager into the rewards list, which
 * then goes to the callback. Every failure passes null instead.
 */
package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.dex.LiquidityMiningActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.liquidityMining.GetLiquidityMiningResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The account's liquidity-mining rewards of one market (sidecar/liquidityMining): j loads them and
 * hands them, with their amounts shown in the token's units, to the callback (null when the load
 * failed or no account is set up); i is how many were loaded.
 */
public class LiquidityMiningPresenter extends BasePresenter<LiquidityMiningActivity> {

    public LiquidityRewardsCallback callback;
    /**
     * The very list handed to the callback, reused by each load; a caller keeping it sees it
     * refilled on the next successful load.
     */
    public List<GetLiquidityMiningResponse.Reward> rewards = new ArrayList<>();

    public LiquidityMiningPresenter(LiquidityMiningActivity view, Context context, LiquidityRewardsCallback callback) {
        super(view, context);
        this.callback = callback;
    }

    public int i() {
        return rewards.size();
    }

    public void j(String market) {
        Account account = AccountUtils.getAccount(context);
        // Without an account there is no API key or id, so null is reported at once and no request
        // is sent.
        if (account == null) {
            callback.a(null);
            return;
        }
        new DexApiClient().getLiquidityMiningRewards(account.getApiKey(), account.getAccountId(), market)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<List<GetLiquidityMiningResponse.Reward>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        callback.a(null);
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<List<GetLiquidityMiningResponse.Reward>> response) {
                        // Both must hold: a reply marked successful but with no data still reports
                        // null.
                        if (response.getResultInfo().isSuccessful() && response.getData() != null) {
                            SharedTokenManager tokens = SharedTokenManager.getShared(context);
                            // Cleared only on success, so a failed load leaves the previous
                            // rewards and i() as they were.
                            rewards.clear();
                            for (GetLiquidityMiningResponse.Reward reward : response.getData()) {
                                rewards.add(reward.convert(tokens));
                            }
                            callback.a(rewards);
                        } else {
                            callback.a(null);
                        }
                        // One reply is all that is wanted, so the subscription ends here;
                        // onCompleted does nothing.
                        unsubscribe();
                    }
                });
    }
}
