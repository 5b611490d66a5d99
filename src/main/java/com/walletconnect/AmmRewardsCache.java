/*
 * Fetches AMM liquidity reward figures and market rankings for the current account, caches them by
 * market, and computes money values from token amounts and prices. Each fetch method sends a
 * request through AddressValidationApi. Its response lambda goes to a handle method that fills the
 * shared maps, list and totals, and its error lambda goes to a static notify method. The getters
 * only read those fields, so a market's entries stay null until the matching fetch has succeeded.
 * After every all-rewards response an Amm_MyRewards EventBus event is posted, whether it succeeded
 * or not.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.AmmRewardsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetRankingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRewardsData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

/**
 * Single process-wide cache reached through getInstance; callers share every field and collection
 * through that one object.
 */
public class AmmRewardsCache {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AmmRewardsCache instance;
    /**
     * Keyed by the market string exactly as given to fetchRankingList, "AMM-" prefix included, so
     * lookups must use the same form.
     */
    public Map<String, List<GetRankingResponse.GetRankingResponseRanklist>> rankListsByMarket;
    /**
     * Holds each market's totalRewards list as returned, with no volume formatting applied.
     */
    public Map<String, List<AmmRewardsData>> marketRewardsByMarket;
    /**
     * Holds the current wallet's own ranking entry per market, keyed by the unstripped market
     * string passed to fetchMarketRanking.
     */
    public Map<String, GetRankingResponse.GetRankingResponseRanklist> userRankByMarket;
    /**
     * Decimal money strings that stay "" until the first successful all-rewards response and are
     * reset to "0" at the start of each later one.
     */
    public String totalFeeMoney = "";
    public String totalExtraMoney = "";
    public String totalCurrentMoney = "";
    /**
     * Filled only from the response's current list and cleared on each successful all-rewards
     * response.
     */
    public List<GetUserAllRewardsResponseData> allRewards;
    /**
     * Filled only from the response's lastDay list as fee money plus extra money per market, and
     * never cleared as a whole; an entry is removed only when computing it throws.
     */
    public Map<String, String> marketRewardMoney;
    /**
     * Kept for the life of the singleton and passed to the token, price and account lookups.
     */
    public Context context;
    // Sample responses, not read by this class
    public String sampleAllRewardsJson = "{\n" +
            "    \"resultInfo\": {\n" +
            "        \"code\": 0,\n" +
            "        \"message\": \"SUCCESS\"\n" +
            "    },\n" +
            "    \"data\": {\n" +
            "        \"address\": \"0x0000000000000000000000000000000000000001\",\n" +
            "        \"volume\": \"9672137000000000000\",\n" +
            "        \"rank\": \"1\",\n" +
            "        \"rewards\": [\n" +
            "            {\n" +
            "                \"tokenId\": 1,\n" +
            "                \"volume\": \"23293000000000000000000\"\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * Shows markets carrying feeRewards as two raw integer strings plus extraRewards and
     * currentRewards as tokenId and volume pairs; markets without rewards have empty arrays.
     */
    public String sampleAmmRewardsJson = "{\n" +
            "    \"resultInfo\": {\n" +
            "        \"code\": 0,\n" +
            "        \"message\": \"SUCCESS\"\n" +
            "    },\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"market\": \"AMM-LRC-ETH\",\n" +
            "            \"feeRewards\": [\n" +
            "                \"5475303390365615176\",\n" +
            "                \"1482205604190527\"\n" +
            "            ],\n" +
            "            \"extraRewards\": [\n" +
            "                {\n" +
            "                    \"tokenId\": 1,\n" +
            "                    \"volume\": \"19020171957671918110\"\n" +
            "                }\n" +
            "            ],\n" +
            "\"currentRewards\": [\n" +
            "                {\n" +
            "                    \"tokenId\": 1,\n" +
            "                    \"volume\": \"9020171957671918110\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-ETH-USDT\",\n" +
            "            \"feeRewards\": [\n" +
            "                \"520485594270945\",\n" +
            "                \"763559\"\n" +
            "            ],\n" +
            "            \"extraRewards\": [\n" +
            "                {\n" +
            "                    \"tokenId\": 1,\n" +
            "                    \"volume\": \"17835978835978798880\"\n" +
            "                }\n" +
            "            ],\n" +
            "\"currentRewards\": [\n" +
            "                {\n" +
            "                    \"tokenId\": 1,\n" +
            "                    \"volume\": \"7835978835978798880\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-WBTC-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-UNI-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-DPI-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-LINK-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-KP3R-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-YFI-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-YFII-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-MCB-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-AC-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-ETH-DAI\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-LRC-USDT\",\n" +
            "            \"feeRewards\": [\n" +
            "                \"934870804129912545\",\n" +
            "                \"344421\"\n" +
            "            ],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-HBTC-USDT\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-1INCH-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-AC-USDT\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-VETH-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-WOO-USDT\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-HBTC-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-ETH-USDC\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-CEL-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-BEL-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-OBTC-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-ENJ-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-NIOX-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-AMP-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-INDEX-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"market\": \"AMM-GRT-ETH\",\n" +
            "            \"feeRewards\": [],\n" +
            "            \"extraRewards\": []\n" +
            "        }\n" +
            "    ]\n" +
            "}";
    /**
     * Shows a totalRewards list followed by userRankList entries, each with an address, volume,
     * rank and a rewards list.
     */
    public String sampleRankingListJson = "{\n" +
            "    \"resultInfo\": {\n" +
            "        \"code\": 0,\n" +
            "        \"message\": \"SUCCESS\"\n" +
            "    },\n" +
            "    \"data\": {\n" +
            "        \"totalRewards\": [\n" +
            "            {\n" +
            "                \"tokenId\": 1,\n" +
            "                \"volume\": \"100000000000000000000000\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"userRankList\": [\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000001\",\n" +
            "                \"volume\": \"9672137000000000000\",\n" +
            "                \"rank\": \"1\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"23293000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000002\",\n" +
            "                \"volume\": \"2782262200000000000\",\n" +
            "                \"rank\": \"2\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"15529000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000003\",\n" +
            "                \"volume\": \"234444122000000000\",\n" +
            "                \"rank\": \"3\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"10353000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000004\",\n" +
            "                \"volume\": \"193991000000000000\",\n" +
            "                \"rank\": \"4\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"8627000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000005\",\n" +
            "                \"volume\": \"98045900000000000\",\n" +
            "                \"rank\": \"5\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"7189000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000006\",\n" +
            "                \"volume\": \"51797900000000000\",\n" +
            "                \"rank\": \"6\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"5991000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000007\",\n" +
            "                \"volume\": \"7687230000000000\",\n" +
            "                \"rank\": \"7\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"4993000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000008\",\n" +
            "                \"volume\": \"5364800000000000\",\n" +
            "                \"rank\": \"8\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"4160000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x0000000000000000000000000000000000000009\",\n" +
            "                \"volume\": \"1618890000000000\",\n" +
            "                \"rank\": \"9\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"3467000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"address\": \"0x000000000000000000000000000000000000000a\",\n" +
            "                \"volume\": \"76806000000000\",\n" +
            "                \"rank\": \"10\",\n" +
            "                \"rewards\": [\n" +
            "                    {\n" +
            "                        \"tokenId\": 1,\n" +
            "                        \"volume\": \"2889000000000000000000\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n";

    /**
     * Starts every collection empty, so map getters return null for unknown markets rather than
     * throwing.
     */
    public AmmRewardsCache(Context context) {
        this.context = context;
        this.rankListsByMarket = new HashMap<>();
        this.marketRewardsByMarket = new HashMap<>();
        this.userRankByMarket = new HashMap<>();
        allRewards = new ArrayList<>();
        marketRewardMoney = new ArrayMap<>();
    }

    /**
     * Only the first caller's context is used to build the instance; the context argument is
     * ignored on every later call.
     */
    public static AmmRewardsCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AmmRewardsCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * The request uses the contract wallet address and the market with "AMM-" removed, so
     * "AMM-LRC-ETH" is sent as "LRC-ETH", while the result is cached under the original
     * "AMM-LRC-ETH".
     */
    public void fetchMarketRanking(String ammMarketAddress, DomainCallback callback) {
        new AddressValidationApi().getRanking(AccountUtils.getContractWalletAddress(context), ammMarketAddress.replace("AMM-", "")).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> handleRankingResponse(ammMarketAddress, callback, response), error -> notifyRankingError(callback, error));

    }

    /**
     * With no stored account this returns at once, so the callback is never called and no EventBus
     * event is posted.
     */
    public void fetchAllRewards(DomainCallback callback) {
        Account account = AccountStore.getAccount(context);

        if (account == null) return;

        AddressValidationApi api = new AddressValidationApi();
        // The numeric account id is sent as a string; the response lambda goes to
        // handleAllRewardsResponse and the error lambda to notifyRewardsError.
        api.getAmmRewards(String.valueOf(account.accountId))
                .I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> handleAllRewardsResponse(callback, response), error -> notifyRewardsError(callback, error));

    }


    /**
     * Requests the full ranking for one market, with no wallet address, after stripping "AMM-" the
     * same way fetchMarketRanking does.
     */
    public void fetchRankingList(String ammMarketAddress, DomainCallback callback) {
        AddressValidationApi api = new AddressValidationApi();
        api.getRankingById(ammMarketAddress.replace("AMM-", ""))
                .I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> handleRankingListResponse(ammMarketAddress, callback, response), error -> notifyListError(callback, error));

    }

    /**
     * Each getter returns the field itself, so callers see later updates and can change the shared
     * collections.
     */
    public String getCurrentMoney() {
        return totalCurrentMoney;
    }

    public String getFeeMoney() {
        return totalFeeMoney;
    }

    public Map<String, String> getMarketRewardMoney() {
        return marketRewardMoney;
    }

    public String getExtraMoney() {
        return totalExtraMoney;
    }

    /**
     * Returns null until handleRankingResponse has stored an entry under this exact key.
     */
    public GetRankingResponse.GetRankingResponseRanklist getRankEntry(String ammMarketAddress) {
        return userRankByMarket.get(ammMarketAddress);
    }

    public List<GetUserAllRewardsResponseData> getAllRewards() {
        return allRewards;
    }

    /**
     * Returns null until handleRankingListResponse has stored a list under this exact key.
     */
    public List<GetRankingResponse.GetRankingResponseRanklist> getRankList(String ammMarketAddress) {
        return rankListsByMarket.get(ammMarketAddress);
    }

    public List<AmmRewardsData> getMarketRewards(String ammMarketAddress) {
        return marketRewardsByMarket.get(ammMarketAddress);
    }


    /**
     * On failure the callback gets onError(null) and earlier cached values stay as they were. On
     * success the current list rebuilds allRewards and the three totals, and the lastDay list
     * updates marketRewardMoney. The event is posted in both branches.
     */
    public final void handleAllRewardsResponse(DomainCallback callback, BaseResponseV3 response) {
        if (response == null || response.getResultInfo() == null || response.getResultInfo().code.intValue() != 0) {
            if (callback != null) callback.onError(null);
        } else {
            // Resetting before the loops makes the totals cover only this response;
            // marketRewardMoney is deliberately left as it is.
            allRewards.clear();
            totalFeeMoney = "0";
            totalExtraMoney = "0";
            totalCurrentMoney = "0";

            // Token cache shared by every reward in both loops: a lookup runs only when a reward's
            // tokenId differs from the last one seen, so consecutive rewards paying the same token
            // reuse one Token.
            long lastActiveTokenId = -1L;
            Token activeToken = TokenManager.getInstance(context).getTokenById(lastActiveTokenId);
            // The response data is cast to AmmRewardsResponse on every access; a different data
            // type would throw ClassCastException outside the per-entry try.
            for (int i = 0; i < ((AmmRewardsResponse) response.getData()).current.size(); i++) {
                GetUserAllRewardsResponseData oneRewardData = ((AmmRewardsResponse) response.getData()).current.get(i);
                try {
                    TokenManager tokenManager = TokenManager.getInstance(context);
                    // The market is split on "-" and indexes 1 and 2 give the two pool tokens, so
                    // "AMM-LRC-ETH" yields LRC and ETH. A market with fewer than three parts
                    // throws, and the catch below still lets the entry be added.
                    Token fromToken = tokenManager.findTokenBySymbol(oneRewardData.market.split("-")[1]);
                    Token toToken = tokenManager.findTokenBySymbol(oneRewardData.market.split("-")[2]);
                    // Fee amounts are read by position, the first in the left token and the second
                    // in the right. Each is scaled by that token's decimals and rounded to its
                    // precision for display.
                    if (oneRewardData.feeRewards != null && oneRewardData.feeRewards.length >= 2) {
                        oneRewardData.feeRewardShown = new String[2];
                        oneRewardData.feeRewardShown[0] = AddressFormatter.formatScale(tokenManager.weiToPlainStringByDecimals(fromToken.getDecimals(), oneRewardData.feeRewards[0]), fromToken.getPrecision());
                        oneRewardData.feeRewardShown[1] = AddressFormatter.formatScale(tokenManager.weiToPlainStringByDecimals(toToken.getDecimals(), oneRewardData.feeRewards[1]), toToken.getPrecision());
                    }
                    String marketStr = oneRewardData.market;
                    //cal $ value
                    if (StringUtils2.isEmpty(marketStr) || !marketStr.contains("-")) {
                        continue;
                    }
                    String leftSymbol = marketStr.split("-")[1];
                    String rightSymbol = marketStr.split("-")[2];
                    // Prices are turned into strings because all money arithmetic here goes
                    // through the string helpers in AddressFormatter.
                    String leftRate = String.valueOf(CurrencyConverter.getInstance(context).getPrice(leftSymbol));
                    String rightRate = String.valueOf(CurrencyConverter.getInstance(context).getPrice(rightSymbol));
                    // Fee money is left amount times left price plus right amount times right
                    // price; for example 0.5 LRC at 2 plus 0.001 ETH at 3000 gives 1 + 3 = 4.
                    String feeMoney = "0";
                    if (oneRewardData.feeRewardShown != null) {
                        if (StringUtils2.isNotEmpty(oneRewardData.feeRewardShown[0])) {
                            feeMoney = AddressFormatter.multiplyStrings(oneRewardData.feeRewardShown[0], leftRate);
                            feeMoney = AddressFormatter.addStrings("0", feeMoney);
                        }
                        if (StringUtils2.isNotEmpty(oneRewardData.feeRewardShown[1])) {
                            String rightMoney = AddressFormatter.multiplyStrings(oneRewardData.feeRewardShown[1], rightRate);
                            feeMoney = AddressFormatter.addStrings(feeMoney, rightMoney);
                        }
                    }

                    oneRewardData.feeMoney = feeMoney;
                    // Added to the running total before the extra rewards are processed, so an
                    // exception later in this entry leaves its fee money counted in totalFeeMoney.
                    totalFeeMoney = AddressFormatter.addStrings(totalFeeMoney, feeMoney);
                    String extraMoney = "0";
                    List<AmmRewardsData> extraRewards = oneRewardData.extraRewards;
                    // Unlike currentRewards there is no null check here; a null list throws and
                    // the catch skips the rest of this entry.
                    for (int j = 0; j < extraRewards.size(); j++) {
                        // Refreshes the cached token only when the id changes, as set up at
                        // lastActiveTokenId.
                        if (extraRewards.get(j).tokenId != lastActiveTokenId) {
                            lastActiveTokenId = extraRewards.get(j).tokenId;
                            activeToken = TokenManager.getInstance(context).getTokenById(lastActiveTokenId);
                        }
                        // When the token is unknown, volumeShown and symbol keep whatever the
                        // response held, and the value step below adds nothing.
                        if (activeToken != null) {
                            extraRewards.get(j).volumeShown = AddressFormatter.formatScale(AmountConverter.getInstance(context).toPlainAmount(activeToken.getDecimals(), extraRewards.get(j).volume), activeToken.getPrecision());
                            extraRewards.get(j).symbol = activeToken.getSymbol();
                        }
                        if (activeToken != null && StringUtils2.isNotEmpty(extraRewards.get(j).volumeShown)) {
                            // The reward's value is its displayed volume times the current price
                            // of its token's symbol, for example 19.02 LRC at 2 adds 38.04.
                            String extraValue = AddressFormatter.multiplyStrings(extraRewards.get(j).volumeShown, String.valueOf(CurrencyConverter.getInstance(context).getPrice(activeToken.getSymbol())));
                            extraMoney = AddressFormatter.addStrings(extraMoney, extraValue);
                        }
                    }
                    oneRewardData.extraMoney = extraMoney;
                    totalExtraMoney = AddressFormatter.addStrings(totalExtraMoney, extraMoney);
                    String currentMoney = "0";
                    List<AmmRewardsData> currentRewards = oneRewardData.currentRewards;
                    // A missing currentRewards list leaves currentMoney at "0" instead of failing.
                    if (currentRewards != null) {
                        for (int j = 0; j < currentRewards.size(); j++) {
                            if (currentRewards.get(j).tokenId != lastActiveTokenId) {
                                lastActiveTokenId = currentRewards.get(j).tokenId;
                                activeToken = TokenManager.getInstance(context).getTokenById(lastActiveTokenId);
                            }
                            if (activeToken != null) {
                                currentRewards.get(j).volumeShown = AddressFormatter.formatScale(AmountConverter.getInstance(context).toPlainAmount(activeToken.getDecimals(), currentRewards.get(j).volume), activeToken.getPrecision());
                                currentRewards.get(j).symbol = activeToken.getSymbol();
                            }
                            if (activeToken != null && StringUtils2.isNotEmpty(currentRewards.get(j).volumeShown)) {
                                String currentValue = AddressFormatter.multiplyStrings(currentRewards.get(j).volumeShown, String.valueOf(CurrencyConverter.getInstance(context).getPrice(activeToken.getSymbol())));
                                currentMoney = AddressFormatter.addStrings(currentMoney, currentValue);
                            }
                        }
                    }
                    oneRewardData.currentMoney = currentMoney;
                    // The three totals are running sums over every entry in current that reached
                    // this point.
                    totalCurrentMoney = AddressFormatter.addStrings(totalCurrentMoney, currentMoney);
                } catch (Exception e) {
                }

                // Runs whether or not the try body threw, so an entry that failed part-way is
                // still listed, with only the money fields set before the failure.
                allRewards.add(oneRewardData);
            }

            // Uses the same fee and extra computation as the loop above but updates neither
            // allRewards nor the totals, and skips current rewards. Its only output is
            // marketRewardMoney.
            for (int i = 0; i < ((AmmRewardsResponse) response.getData()).lastDay.size(); i++) {
                GetUserAllRewardsResponseData oneRewardData = ((AmmRewardsResponse) response.getData()).lastDay.get(i);
                try {
                    TokenManager tokenManager = TokenManager.getInstance(context);
                    Token fromToken = tokenManager.findTokenBySymbol(oneRewardData.market.split("-")[1]);
                    Token toToken = tokenManager.findTokenBySymbol(oneRewardData.market.split("-")[2]);
                    if (oneRewardData.feeRewards != null && oneRewardData.feeRewards.length >= 2) {
                        oneRewardData.feeRewardShown = new String[2];
                        oneRewardData.feeRewardShown[0] = AddressFormatter.formatScale(tokenManager.weiToPlainStringByDecimals(fromToken.getDecimals(), oneRewardData.feeRewards[0]), fromToken.getPrecision());
                        oneRewardData.feeRewardShown[1] = AddressFormatter.formatScale(tokenManager.weiToPlainStringByDecimals(toToken.getDecimals(), oneRewardData.feeRewards[1]), toToken.getPrecision());
                    }

                    String marketStr = oneRewardData.market;
                    //cal $ value
                    if (StringUtils2.isEmpty(marketStr) || !marketStr.contains("-")) {
                        continue;
                    }
                    String leftSymbol = marketStr.split("-")[1];
                    String rightSymbol = marketStr.split("-")[2];
                    String leftRate = String.valueOf(CurrencyConverter.getInstance(context).getPrice(leftSymbol));
                    String rightRate = String.valueOf(CurrencyConverter.getInstance(context).getPrice(rightSymbol));
                    String feeMoney = "0";
                    if (oneRewardData.feeRewardShown != null) {
                        if (StringUtils2.isNotEmpty(oneRewardData.feeRewardShown[0])) {
                            feeMoney = AddressFormatter.multiplyStrings(oneRewardData.feeRewardShown[0], leftRate);
                            feeMoney = AddressFormatter.addStrings("0", feeMoney);
                        }
                        if (StringUtils2.isNotEmpty(oneRewardData.feeRewardShown[1])) {
                            String rightMoney = AddressFormatter.multiplyStrings(oneRewardData.feeRewardShown[1], rightRate);
                            feeMoney = AddressFormatter.addStrings(feeMoney, rightMoney);
                        }
                    }

                    oneRewardData.feeMoney = feeMoney;
                    String extraMoney = "0";
                    List<AmmRewardsData> extraRewards = oneRewardData.extraRewards;
                    for (int j = 0; j < extraRewards.size(); j++) {
                        if (extraRewards.get(j).tokenId != lastActiveTokenId) {
                            lastActiveTokenId = extraRewards.get(j).tokenId;
                            activeToken = TokenManager.getInstance(context).getTokenById(lastActiveTokenId);
                        }
                        if (activeToken != null) {
                            extraRewards.get(j).volumeShown = AddressFormatter.formatScale(AmountConverter.getInstance(context).toPlainAmount(activeToken.getDecimals(), extraRewards.get(j).volume), activeToken.getPrecision());
                            extraRewards.get(j).symbol = activeToken.getSymbol();
                        }
                        if (activeToken != null && StringUtils2.isNotEmpty(extraRewards.get(j).volumeShown)) {
                            String extraValue = AddressFormatter.multiplyStrings(extraRewards.get(j).volumeShown, String.valueOf(CurrencyConverter.getInstance(context).getPrice(activeToken.getSymbol())));
                            extraMoney = AddressFormatter.addStrings(extraMoney, extraValue);
                        }
                    }
                    oneRewardData.extraMoney = extraMoney;
                    // Stores fee plus extra money per market, for example fee 4 and extra 10 store
                    // "14" under "AMM-LRC-ETH", replacing any earlier value.
                    marketRewardMoney.put(oneRewardData.market, AddressFormatter.addStrings(oneRewardData.feeMoney, oneRewardData.extraMoney));
                } catch (Exception e) {
                    // Drops the market's earlier value so a failed computation does not leave a
                    // number from a previous response behind.
                    marketRewardMoney.remove(oneRewardData.market);
                }
            }

            // Success is reported only after both loops have finished, so allRewards, the totals
            // and marketRewardMoney are all up to date when onSuccess runs.
            if (callback != null)
                callback.onSuccess();
        }
        // Posted after both branches, so subscribers refresh after errors as well as after
        // successes.
        EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_MyRewards));
    }

    /**
     * The data is the wallet's own ranking entry for the market. Only its first reward gets a
     * formatted volumeShown, scaled by that token's decimals and rounded to its precision.
     */
    public final void handleRankingResponse(String ammMarketAddress, DomainCallback callback, BaseResponseV3 response) {
        if (response == null || response.getResultInfo() == null || response.getResultInfo().code.intValue() != 0) {
            if (callback != null) callback.onError(null);
        } else {
            List<AmmRewardsData> rewards = ((GetRankingResponse.GetRankingResponseRanklist) response.getData()).rewards;
            if (rewards != null && rewards.size() > 0) {
                Token t = TokenManager.getInstance(context).getTokenById(rewards.get(0).tokenId);
                if (t != null) {
                    t.getSymbol().replace("LP-", "AMM-");
                    rewards.get(0).volumeShown = AddressFormatter.formatScale(AmountConverter.getInstance(context).toPlainAmount(t.getDecimals(), rewards.get(0).volume), t.getPrecision());
                }
            }

            // Stored even when there are no rewards or the token is unknown, so getRankEntry then
            // returns the entry without volumeShown set.
            userRankByMarket.put(ammMarketAddress, ((GetRankingResponse.GetRankingResponseRanklist) response.getData()));
            if (callback != null)
                callback.onSuccess();
        }
    }

    /**
     * The whole ranking is copied into a new list in server order, and each entry's first reward
     * gets a formatted volume. The list and the raw totalRewards are cached under the unstripped
     * market string.
     */
    public final void handleRankingListResponse(String ammMarketAddress, DomainCallback callback, BaseResponseV3 response) {
        if (response == null || response.getResultInfo() == null || response.getResultInfo().code.intValue() != 0) {
            if (callback != null) callback.onError(null);
        } else {
            // userRankList is iterated without a null check, so a response without it throws
            // inside this method.
            List<GetRankingResponse.GetRankingResponseRanklist> userRankList = ((GetRankingResponse) response.getData()).userRankList;

            List<GetRankingResponse.GetRankingResponseRanklist> finalUserRankList = new ArrayList<>();
            Token t = null;
            for (int i = 0; i < userRankList.size(); i++) {
                List<AmmRewardsData> rewards = userRankList.get(i).rewards;
                if (rewards != null && rewards.size() > 0) {
                    // All entries are assumed to share the token of the first reward
                    if (t == null) {
                        // The lookup runs once, for the first entry that has rewards; when it
                        // finds no token, later entries are not formatted either.
                        t = TokenManager.getInstance(context).getTokenById(rewards.get(0).tokenId);
                    }

                    if (t != null) {
                        t.getSymbol();
                        rewards.get(0).volumeShown = AddressFormatter.formatScale(AmountConverter.getInstance(context).toPlainAmount(t.getDecimals(), rewards.get(0).volume), t.getPrecision());
                    }
                }
                // Entries without rewards are still kept, so the list has the same length and
                // order as userRankList.
                finalUserRankList.add(userRankList.get(i));
            }

            rankListsByMarket.put(ammMarketAddress, finalUserRankList);
            // totalRewards is stored as returned, so its entries get no volumeShown or symbol from
            // this class.
            marketRewardsByMarket.put(ammMarketAddress, ((GetRankingResponse) response.getData()).totalRewards);
            if (callback != null)
                callback.onSuccess();
        }
    }


    /**
     * Forwards the Throwable from the request unchanged, whereas a response with a non-zero code
     * reaches onError with null.
     */
    public static void notifyRankingError(DomainCallback callback, Throwable error) {
        if (callback != null) callback.onError(error);
    }


    /**
     * Same forwarding for the all-rewards request; unlike handleAllRewardsResponse it posts no
     * EventBus event.
     */
    public static void notifyRewardsError(DomainCallback callback, Throwable error) {
        if (callback != null) callback.onError(error);
    }


    /**
     * Same forwarding for the ranking-list request; nothing cached is changed on error.
     */
    public static void notifyListError(DomainCallback callback, Throwable error) {
        if (callback != null) callback.onError(error);
    }
}
