/*
 * Holds the latest DeFi rewards response in one shared instance and answers per-type queries from
 * it. fetchRewards requests rewards for the stored account off the calling thread. onRewardsLoaded
 * caches any non-null reply and posts a Defi_MyRewards event so listeners can read the new values.
 * getTotalRewardsUsd and getRewardAmount scan the cached list for the first entry whose type
 * matches, ignoring case, and format it. Until a response is cached, both fall back to "0".
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DefiRewardsReponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;

public class DefiRewardsManager {

    public static DefiRewardsManager instance;
    public Context context;
    public DefiRewardsReponse rewardsResponse;

    public DefiRewardsManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the shared instance with a double-checked lock; only the context from the
     * first call is kept, and later contexts are ignored.
     */
    public static DefiRewardsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DefiRewardsManager.class) {
                if (instance == null) {
                    instance = new DefiRewardsManager(context);
                }
            }
        }
        return instance;
    }

    public DefiRewardsReponse getRewardsResponse() {
        return rewardsResponse;
    }

    /**
     * Formats the matching entry's USD total to 2 decimals and passes it to CurrencyConverter with
     * "USDT" as the source, then formats the result again. With no match, the "0" fallback goes
     * through the same final formatting.
     */
    public String getTotalRewardsUsd(String type) {
        String usdValue = "0";
        if (rewardsResponse != null) {
            List<DefiRewardsReponse.DefiRewardsData> rewards = rewardsResponse.rewards;
            if (rewards != null && rewards.size() > 0) {
                for (DefiRewardsReponse.DefiRewardsData data : rewardsResponse.rewards) {
                    if (type.equalsIgnoreCase(data.type)) {
                        usdValue = DecimalUtils.formatWithGrouping(data.totalRewardsInUsd, 2, 0);
                        usdValue = CurrencyConverter.getInstance(context).convert("USDT", usdValue);
                        break;
                    }
                }
            }
        }

        return DecimalUtils.formatWithGrouping(usdValue, 2, 3);
    }

    public String getRewardAmount(String type) {
        String rewardAmount = "0";
        if (rewardsResponse != null) {
            List<DefiRewardsReponse.DefiRewardsData> rewards = rewardsResponse.rewards;
            if (rewards != null && rewards.size() > 0) {
                for (DefiRewardsReponse.DefiRewardsData data : rewardsResponse.rewards) {
                    if (type.equalsIgnoreCase(data.type)) {
                        // If the reward's token id is unknown, the amount stays "0", but the loop
                        // still stops at this first match.
                        Token token = TokenManager.getInstance(context).getTokenById(data.tokenId);
                        if (token != null) {
                            rewardAmount = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(token.getSymbol(), data.totalRewards);
                            rewardAmount = DecimalUtils.formatDownFixed(rewardAmount, token.getPrecision());
                        }
                        break;
                    }
                }
            }
        }

        return rewardAmount;
    }

    public final void onRewardsLoaded(DefiRewardsReponse response) {
        if (response != null) {
            rewardsResponse = response;
            EventBus.getDefault().post(new EventBusBase(EventBusType.Defi_MyRewards));
        }
    }

    public static void handleError(Throwable e) {
        // Errors are ignored.
    }

    public void fetchRewards() {
        Account account = AccountUtils.getAccount(context);
        // Without a valid account no request is made, and the cached response is left as it was.
        if (!AccountUtils.isValid(account)) {
            return;
        }

        DexApiClient apiClient = new DexApiClient();
        apiClient.getDefiRewards(account.apiKey, account.accountId.intValue())
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(reponse -> onRewardsLoaded(reponse), e -> handleError(e));
    }
}
