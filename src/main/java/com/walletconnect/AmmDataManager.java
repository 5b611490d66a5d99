/*
 * Keeps an in-memory cache of AMM markets, pool snapshots and pool statuses, and refreshes it over
 * AddressValidationApi. A successful market response replaces ammMarkets and triggers
 * fetchSnapshots, which merges snapshots by pool address. fetchPoolStatuses turns raw pool amounts
 * into display strings in applyPoolStatuses. loadSnapshotWithDepth joins one snapshot with the
 * order-book depth of defaultMarket. Most handlers post an EventBus event when their list changes,
 * so views reload from the shared lists rather than from callbacks, and most lookups compare
 * ignoring case while adding or removing the AMM- prefix as each field needs.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

public class AmmDataManager {

    /**
     * Single shared object, created lazily by getInstance and dropped by reinitialize.
     */
    public static AmmDataManager instance;

    /**
     * Market used for the depth request in loadSnapshotWithDepth and filled into depth data that
     * arrives without a market; setDefaultMarket keeps it without the AMM- prefix.
     */
    public String defaultMarket = "LRC-USDT";

    /**
     * Passed to the TokenManager, CurrencyConverter, MarketDataManager and AccountUtils lookups.
     */
    public Context context;

    /**
     * Replaced wholesale by handleMarketsResponse, and only when a response brings at least one
     * market.
     */
    public List<GetAmmMarketsResponse.AmmMarket> ammMarkets;

    /**
     * Merged rather than replaced: entries from the snapshot list, single-snapshot loads and the
     * order-book-only placeholders built in applyDepths all live here.
     */
    public List<AmmSnapShot> snapshots;

    /**
     * Replaced by applyPoolStatuses after each entry's display fields are filled in.
     */
    public List<AmmPoolsStatusResponseData> poolStatuses;

    public AmmDataManager(Context context) {
        this.context = context;
        ammMarkets = new ArrayList<>();
        snapshots = new ArrayList<>();
        poolStatuses = new ArrayList<>();
    }

    /**
     * Forwards the error to the callback, if any, and logs a fixed message at info level without
     * the error's details.
     */
    public static void logAndReportError(DomainCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
        Log.i("error", "xiazai shibai" + "  " + "error");
    }

    /**
     * Ignores the error and reports success. fetchPoolStatuses uses it as its error handler, so
     * its callers see onSuccess even when the request fails.
     */
    public static void reportSuccess(DomainCallback callback, Throwable e) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Behaves the same as logAndReportError; fetchSnapshot uses it.
     */
    public static void reportErrorWithLog(DomainCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
        Log.i("error", "xiazai shibai" + "  " + "error");
    }

    /**
     * Forwards the error without logging; fetchSnapshots uses it.
     */
    public static void reportError(DomainCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }

    }

    /**
     * Drops the throwable and calls onError with null, matching the null error that
     * handleCombinedResponse and handleSnapshotResponse send.
     */
    public static void reportNullError(DomainCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    /**
     * Builds the shared instance as an AmmPoolStore on first use. It checks instance again after
     * taking the lock, so a caller that waited on the lock reuses the object built by the caller
     * before it. The context of the first call is the one kept.
     */
    public static AmmDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketDataManager.class) {
                if (instance == null) {
                    instance = new AmmPoolStore(context); // the one object AmmPoolStore.getPoolStore hands out too
                }
            }
        }

        return instance;
    }

    /**
     * Linear search by lpToken.tokenId that skips entries with no lpToken; returns null for an
     * empty cache or no match. Placeholders from applyDepths carry tokenId -1.
     */
    public AmmSnapShot findSnapshotByTokenId(long tokenId) {
        if (snapshots == null || snapshots.size() == 0) {
            return null;
        }

        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).lpToken != null && snapshots.get(i).lpToken.tokenId == tokenId) {
                return snapshots.get(i);
            }
        }

        return null;
    }

    /**
     * Returns the first market whose upper-cased name contains showName, or an empty string.
     * showName itself is not upper-cased, so "LRC" matches AMM-LRC-USDT while "lrc" never matches.
     */
    public String findMarketName(String showName) {
        if (ammMarkets == null || ammMarkets.size() == 0) {
            return "";
        }

        for (int i = 0; i < ammMarkets.size(); i++) {
            if (ammMarkets.get(i).market.toUpperCase().contains(showName)) {
                return ammMarkets.get(i).market;
            }
        }

        return "";
    }

    /**
     * Keeps only markets that pass isStatusVisible.
     */
    public List<String> getTokenSymbols(String textfilter) {
        return getTokenSymbolsFiltered(textfilter, true);
    }

    /**
     * Collects the distinct token symbols of markets whose name, without AMM-, contains textfilter
     * (case-sensitive), leaving out the symbol equal to the filter itself. Returns null, not an
     * empty list, when no markets are cached. Example: markets AMM-LRC-ETH and AMM-LRC-USDT with
     * filter LRC give [ETH, USDT].
     */
    public List<String> getTokenSymbolsFiltered(String textfilter, boolean onlyTradable) {
        List<String> tokens = null;

        if (ammMarkets == null || ammMarkets.size() == 0) {
            return tokens;
        } else {
            tokens = new ArrayList<>();
            HashSet temp = new HashSet();
            for (int i = 0; i < ammMarkets.size(); i++) {

                // A flag set to true requires status bits 2 and 8 here (see isStatusVisible).
                if (onlyTradable && !isStatusVisible(ammMarkets.get(i).status)) {
                    continue;
                }

                // market names are handled without the AMM- prefix
                String marketName = ammMarkets.get(i).market.replace("AMM-", "");
                if (StringUtils2.isEmpty(textfilter)
                        || (StringUtils2.isNotEmpty(textfilter) && marketName.contains(textfilter))) {
                    // Only the first two parts of the split name are read.
                    if (StringUtils2.isNotEmpty(marketName) && marketName.contains("-")) {
                        String[] temp1 = marketName.split("-");
                        // The set records a symbol even when it is skipped for equalling the
                        // filter, so that symbol is never added later either.
                        if (temp.add(temp1[0]) && !temp1[0].equalsIgnoreCase(textfilter)) {
                            tokens.add(temp1[0]);
                        }
                        if (temp.add(temp1[1]) && !temp1[1].equalsIgnoreCase(textfilter)) {
                            tokens.add(temp1[1]);
                        }
                    }
                }
            }
        }
        return tokens;
    }

    public List<String> getPoolTokenSymbols(String textfilter) {
        return getPoolTokenSymbolsFiltered(textfilter, true, true);
    }

    /**
     * Collects symbols in the same way as getTokenSymbolsFiltered but walks the cached snapshots,
     * pairing each with its market by pool address; returns null when no snapshots are cached.
     */
    public List<String> getPoolTokenSymbolsFiltered(String textfilter, boolean onlyTradable, boolean onlyStarted) {
        List<String> tokens = null;

        if (snapshots == null || snapshots.size() == 0) {
            return tokens;
        } else {
            tokens = new ArrayList<>();
            HashSet temp = new HashSet();
            for (int i = 0; i < snapshots.size(); i++) {

                GetAmmMarketsResponse.AmmMarket target = findMarketByAddress(snapshots.get(i).poolAddress);
                // Skips snapshots with no market at their address, including applyDepths
                // placeholders whose address is empty, and markets lacking the started bits 4 and
                // 8.
                if (target == null || !isStatusStarted(target.status)) {
                    continue;
                }

                // pool names are handled without the AMM- prefix
                String marketName = snapshots.get(i).poolName.replace("AMM-", "");
                if (StringUtils2.isEmpty(textfilter)
                        || (StringUtils2.isNotEmpty(textfilter) && marketName.contains(textfilter))) {
                    if (StringUtils2.isNotEmpty(marketName) && marketName.contains("-")) {
                        String[] temp1 = marketName.split("-");
                        if (temp.add(temp1[0]) && !temp1[0].equalsIgnoreCase(textfilter)) {
                            tokens.add(temp1[0]);
                        }
                        if (temp.add(temp1[1]) && !temp1[1].equalsIgnoreCase(textfilter)) {
                            tokens.add(temp1[1]);
                        }
                    }
                }
            }
        }
        return tokens;
    }

    /**
     * Status is a bit set: 8 enables, 1 marks tradable, 2 visible and 4 started, and the other
     * checks require bit 8 as well. Example: status 11 (8+2+1) is tradable and visible but not
     * started, while status 7 passes none of the checks.
     */
    public boolean isStatusEnabled(int status) {
        return (status & 8) == 8;
    }


    public boolean isStatusTradable(int status) {
        return (status & 1) == 1 && isStatusEnabled(status);
    }

    public boolean isStatusVisible(int status) {
        return (status & 2) == 2 && isStatusEnabled(status);
    }

    /**
     * True when timestamp lies less than 259,200,000 ms (three days) before
     * TimeUtils.currentTime(). The product still fits in an int.
     */
    public boolean isOlderThanThreeDays(long timestamp) {
        long now = TimeUtils.currentTime();
        return now - timestamp < 1000 * 60 * 60 * 24 * 3;
    }

    public boolean isStatusStarted(int status) {
        return (status & 4) == 4 && isStatusEnabled(status);
    }

    /**
     * True only when the started check passes and forlock is false.
     */
    public boolean isStatusStartedUnless(int status, boolean forlock) {
        return isStatusStarted(status) && !forlock;
    }

    /**
     * On a successful, non-empty response, replaces the cached markets, gives any market without
     * precisions an amount and price precision of 6, then fetches snapshots and posts Amm_Markets.
     * An empty or failed response keeps the old markets. The callback gets onSuccess in every
     * case, failure included.
     */
    public final void handleMarketsResponse(DomainCallback callback, BaseResponseV3<GetAmmMarketsResponse> response) {
        if (response != null && response.getResultInfo().isSuccessful() && response.getData() != null) {
            if (response.getData().ammMarkets.size() > 0) {

                ammMarkets.clear();

                for (int i = 0; i < response.getData().ammMarkets.size(); i++) {

                    if (response.getData().ammMarkets.get(i).getPricesions() == null) {
                        response.getData().ammMarkets.get(i).setPricesions(GetAmmMarketsResponse.AmmMarketPricesion.builder()
                                .amountPrecision(6).pricePrecision(6).build());
                    }

                    ammMarkets.add(response.getData().ammMarkets.get(i));
                }

                if (ammMarkets.size() > 0) {
                    // Snapshots are fetched only at this point because fetchSnapshots needs
                    // markets and would otherwise refresh them again.
                    fetchSnapshots(null);
                    EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_Markets));
                }
            }
        }

        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Success requires result code 0 and data; the callback gets onSuccess either way.
     */
    public final void handlePoolStatusResponse(DomainCallback callback, BaseResponseV3<List<AmmPoolsStatusResponseData>> response) {
        if (response != null && response.getResultInfo().code == 0 && response.getData() != null) {
            applyPoolStatuses(response.getData());
        }

        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Updates lpToken, tokenAmounts and risky on the cached snapshot with the same
     * lpToken.tokenId. The new snapshot is added only when the cache is empty, so a response that
     * matches no cached entry is dropped. Failure calls onError with null.
     */
    public final void handleSnapshotResponse(DomainCallback callback, BaseResponseV3<AmmSnapShot> response) {
        if (response != null && response.getResultInfo().code == 0 && response.getData() != null) {
            if (snapshots.size() != 0) {
                for (int i = 0; i < snapshots.size(); i++) {
                    if (snapshots.get(i).lpToken.tokenId == response.getData().lpToken.tokenId) {
                        AmmSnapShot target = snapshots.get(i);
                        target.lpToken = response.getData().lpToken;
                        target.tokenAmounts = response.getData().tokenAmounts;
                        target.risky = response.getData().risky;
                        break;
                    }
                }
            } else {
                snapshots.add(response.getData());
            }

            if (callback != null) {
                callback.onSuccess();
            }

        } else {
            if (callback != null) {
                callback.onError(null);
            }
        }
    }


    /**
     * Merges by pool address, ignoring case. Matching local entries take the new lpToken and risky
     * but keep their tokenAmounts, and unmatched ones are appended. Every matching entry is
     * updated because the inner loop does not stop at the first match. The callback gets onSuccess
     * whatever the response.
     */
    public final void handleSnapshotsResponse(DomainCallback callback, BaseResponseV3<List<AmmSnapShot>> response) {
        if (response != null && response.getResultInfo().code == 0 && response.getData() != null) {

            for (AmmSnapShot update : response.getData()) {
                boolean matched = false;
                for (AmmSnapShot local : snapshots) {
                    if (update.poolAddress.equalsIgnoreCase(local.poolAddress)) {
                        local.lpToken = update.lpToken;

                        local.risky = update.risky;
                        matched = true;
                    }
                }
                if (!matched) {
                    snapshots.add(update);
                }
            }

            if (snapshots.size() > 0) {
                checkSnapshots();
                EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_Snapshot));
            }
        }

        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Applies the snapshot half in the same way as handleSnapshotResponse, then the depths half.
     * onError with null is sent only when the snapshot part failed and the depths part is missing
     * or unsuccessful; any other mix ends in onSuccess. The response object itself must not be
     * null.
     */
    public final void handleCombinedResponse(DomainCallback callback, ResponsePair response) {
        if (response.snapshotResponse != null
                && response.snapshotResponse.getResultInfo().code == 0
                && response.snapshotResponse.getData() != null) {


            if (snapshots.size() != 0) {
                for (int i = 0; i < snapshots.size(); i++) {
                    if (snapshots.get(i).lpToken.tokenId == response.snapshotResponse.getData().lpToken.tokenId) {
                        AmmSnapShot target = snapshots.get(i);
                        target.lpToken = response.snapshotResponse.getData().lpToken;
                        target.tokenAmounts = response.snapshotResponse.getData().tokenAmounts;
                        target.risky = response.snapshotResponse.getData().risky;
                        break;
                    }
                }
            } else {
                snapshots.add(response.snapshotResponse.getData());
            }
        } else {
            if (response.depthsResponse == null || !response.depthsResponse.getResultInfo().isSuccessful()) {
                if (callback != null) {
                    callback.onError(null);
                }
                return;
            }
        }


        if (response.depthsResponse != null && response.depthsResponse.getResultInfo().isSuccessful()
                && response.depthsResponse.getData() != null) {
            if (StringUtils2.isEmpty(response.depthsResponse.getData().market)) {//market不传默认市场
                response.depthsResponse.getData().market = defaultMarket;
            }

            // Depths are applied only when MarketDataManager.fillDepthSizes returns non-null for
            // them.
            if (MarketDataManager.getInstance(context).fillDepthSizes(response.depthsResponse.getData(), response.depthsResponse.getData().market) != null) {
                applyDepths(response.depthsResponse.getData());
            }
        }


        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Attaches depth data to the snapshot whose pool name without AMM-, or whose market, equals
     * the depth market, ignoring case. Without one, it builds a placeholder: an lpToken of id -1
     * and volume 0, zero-volume amounts for both symbols when TokenManager knows both, an empty
     * pool address and name, and the market. It then stores the placeholder and posts Amm_Markets.
     * Amm_Snapshot is posted either way.
     */
    public final void applyDepths(GetDepthsResponse depthsData) {

        AmmSnapShot targetSnapshot = null;
        for (AmmSnapShot data : snapshots) {
            if (data.poolName.replace("AMM-", "").equalsIgnoreCase(depthsData.market)
                    || depthsData.market.equalsIgnoreCase(data.market)) {
                targetSnapshot = data;
                break;
            }
        }

        //如果没有，说明是只交易的市场
        if (targetSnapshot != null) {
            targetSnapshot.depthsResponse = depthsData;
            targetSnapshot.withOrderBook = true;
        } else {
            targetSnapshot = AmmSnapShot.builder().build();
            targetSnapshot.lpToken = TokenNet.builder().tokenId(-1L).volume("0").build();

            targetSnapshot.tokenAmounts = new ArrayList<>();

            if (depthsData.market.contains("-")) {
                Token tokenA = TokenManager.findTokenBySymbol(depthsData.market.split("-")[0]);
                Token tokenB = TokenManager.findTokenBySymbol(depthsData.market.split("-")[1]);
                if (tokenA != null && tokenB != null) {
                    targetSnapshot.tokenAmounts.add(TokenNet.builder().tokenId(tokenA.getId().intValue()).volume("0").build());
                    targetSnapshot.tokenAmounts.add(TokenNet.builder().tokenId(tokenB.getId().intValue()).volume("0").build());
                }
            }


            // With an empty address, the placeholder never matches a non-empty address in
            // findSnapshotByPoolAddress; findSnapshotByMarket still finds it through market.
            targetSnapshot.poolAddress = "";
            targetSnapshot.poolName = "";
            targetSnapshot.withOrderBook = true;

            targetSnapshot.depthsResponse = depthsData;
            targetSnapshot.market = depthsData.market;

            snapshots.add(targetSnapshot);
            EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_Markets));
        }


        EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_Snapshot));
    }

    /**
     * Refreshes the markets, which in turn loads snapshots, and the pool statuses, without
     * callbacks.
     */
    public void refreshAll() {
        refreshMarkets();
        fetchPoolStatuses(null);
    }

    public void reloadMarkets() {
        fetchMarkets(null);
    }

    /**
     * Requests one snapshot for ammMarket together with the depths of defaultMarket, not of
     * ammMarket. The combiner packs both into a ResponsePair for handleCombinedResponse, and an
     * error reaches the callback as onError with null.
     */
    public void loadSnapshotWithDepth(String ammMarket, DomainCallback callback) {
        BaseObservable<BaseResponseV3<AmmSnapShot>> ammSnapShotObservable = new AddressValidationApi().getAmmSnapShot(ammMarket);
        BaseObservable<BaseResponseV3<GetDepthsResponse>> depthObservable = new AddressValidationApi().getDepthsWithLimit(defaultMarket, 0, 50);

        BaseObservable.zipFirst(ammSnapShotObservable, depthObservable, new Func2<BaseResponseV3<AmmSnapShot>, BaseResponseV3<GetDepthsResponse>, ResponsePair>() {
            @Override
            public ResponsePair a(BaseResponseV3<AmmSnapShot> t1, BaseResponseV3<GetDepthsResponse> t2) {
                ResponsePair response = new ResponsePair();
                response.snapshotResponse = t1;
                response.depthsResponse = t2;
                return response;
            }
        }).I(IoScheduler.io())
                .O(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> handleCombinedResponse(callback, response),
                        e -> reportNullError(callback, e)
                );
    }

    public void loadSnapshot(String ammMarket, DomainCallback callback) {
        fetchSnapshot(ammMarket, callback);
    }

    /**
     * Overwrites the first two token amounts of the snapshot at poolAddress from a string such as
     * ["100","200"], which yields 100 and 200. Returns quietly when the input lacks a comma, no
     * snapshot matches, or both volumes are unchanged, so Amm_Snapshot_WebSocket is posted only on
     * a real change. The matched snapshot must hold at least two token amounts.
     */
    public void updateSnapshotVolumes(String poolAddress, String volumes) {

        if (StringUtils2.isEmpty(poolAddress)
                || StringUtils2.isEmpty(volumes)
                || !volumes.contains(",")) {
            return;
        }
        if (snapshots == null) return;

        // strips the JSON array brackets and quotes before splitting
        String replace = volumes.replace("[", "").replace("]", "").replace("\"", "");
        String[] result = replace.split(",");

        AmmSnapShot target = findSnapshotByPoolAddress(poolAddress);
        if (target == null) {
            return;
        }

        if (target.tokenAmounts.get(0).volume.equalsIgnoreCase(result[0].trim())
                && target.tokenAmounts.get(1).volume.equalsIgnoreCase(result[1].trim())) {
            return;
        }

        target.tokenAmounts.get(0).volume = result[0].trim();
        target.tokenAmounts.get(1).volume = result[1].trim();

        EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_Snapshot_WebSocket));
    }

    public void loadSnapshots(DomainCallback callback) {
        fetchSnapshots(callback);
    }

    public void loadPoolStatuses(DomainCallback callback) {
        fetchPoolStatuses(callback);
    }

    /**
     * Clears the static instance and builds a new one; holders of the old object keep using its
     * separate lists.
     */
    public void reinitialize(Context context) {
        instance = null;
        getInstance(context);
    }

    /**
     * Ignores empty input, and removes every AMM- when the name starts with it: AMM-LRC-USDT
     * becomes LRC-USDT.
     */
    public void setDefaultMarket(String defaultMarket) {
        if (StringUtils2.isEmpty(defaultMarket)) {
            return;
        }
        if (defaultMarket.startsWith("AMM-")) {
            this.defaultMarket = defaultMarket.replace("AMM-", "");
        } else {
            this.defaultMarket = defaultMarket;
        }
    }

    /**
     * Fills the display fields of each status, then replaces poolStatuses. The method is
     * synchronized on this object, so two batches do not interleave.
     */
    public final synchronized void applyPoolStatuses(List<AmmPoolsStatusResponseData> poolResponses) {
        TokenManager tokenManager = TokenManager.getInstance(context);

        for (int i = 0; i < poolResponses.size(); i++) {
            AmmPoolsStatusResponseData pool = poolResponses.get(i);
            // LP liquidity is always converted with 8 decimals. Reward volumes use the reward
            // token's decimals and precision and stay unset when that token is unknown.
            pool.lpLiquidityShown = tokenManager.weiToPlainStringByDecimals(8, pool.lpLiquidity);
            if (pool.rewards != null && pool.rewards.size() > 0) {
                for (int j = 0; j < pool.rewards.size(); j++) {
                    if (StringUtils2.isNotEmpty(pool.rewards.get(j).volume)) {
                        Token rewardToken = tokenManager.getTokenById(pool.rewards.get(j).tokenId);
                        if (rewardToken != null) {
                            pool.rewards.get(j).volumeShown = AddressFormatter.formatScale(tokenManager.weiToPlainStringByDecimals(rewardToken.getDecimals(), pool.rewards.get(j).volume),
                                    rewardToken.getPrecision());

                        }
                    }
                }
            }

            // The legal value starts at 0 and changes only when liquidity data is present.
            pool.legal = "0";
            // Any exception in this block, such as a market name without two dashes or an unknown
            // token, is swallowed. Fields set before it keep their values, the rest stay as
            // received, and the pool is still stored.
            try {
                GetAmmMarketsResponse.AmmMarket target = findMarket(pool.market);
                if (target != null && target.getPricesions() != null) {
                    pool.lpPricePrecision = target.getPricesions().getPricePrecision();
                } else {
                    pool.lpPricePrecision = 6;
                }
                tokenManager.getTokenBySymbol(pool.market.replace("AMM-", "LP-"));
                // For AMM-LRC-ETH the split gives [AMM, LRC, ETH], so token0 is LRC and token1 is
                // ETH.
                Token token0Info = tokenManager.getTokenBySymbol(pool.market.split("-")[1]);
                Token token1Info = tokenManager.getTokenBySymbol(pool.market.split("-")[2]);

                if (pool.ohlc != null && pool.ohlc.length == 4 && StringUtils2.isNotEmpty(pool.ohlc[3])) {
                    // The price is the fourth ohlc entry times token1's price from
                    // CurrencyConverter, or empty when that price is empty or 0.
                    String legal = String.valueOf(CurrencyConverter.getInstance(context).getPrice(token1Info.getSymbol()));
                    if (StringUtils2.isNotEmpty(legal) && !"0".equalsIgnoreCase(legal)) {
                        pool.price = AddressFormatter.multiplyStrings(pool.ohlc[3], legal);
                    } else {
                        pool.price = "";
                    }
                } else {
                    pool.price = "";
                }

                if (pool.liquidity != null && pool.liquidity.length >= 2) {
                    pool.liquidityShown = new String[2];
                    pool.liquidityShown[0] = tokenManager.weiToPlainStringByDecimals(token0Info.getDecimals(), pool.liquidity[0]);
                    pool.liquidityShown[1] = tokenManager.weiToPlainStringByDecimals(token1Info.getDecimals(), pool.liquidity[1]);

                    // The legal value applies the LP token's converter price (symbol with AMM-
                    // swapped for LP-) to lpLiquidityShown.
                    pool.legal = AddressFormatter.formatLegalValue(CurrencyConverter.getInstance(context).getPrice(pool.market.replace("AMM-", "LP-")), pool.lpLiquidityShown);
                }

                if (pool.fees != null && pool.fees.length >= 2) {
                    pool.feesShown = new String[2];
                    pool.feesShown[0] = tokenManager.weiToPlainStringByDecimals(token0Info.getDecimals(), pool.fees[0]);
                    pool.feesShown[1] = tokenManager.weiToPlainStringByDecimals(token1Info.getDecimals(), pool.fees[1]);
                }

                if (pool.volume != null && pool.volume.length >= 2) {
                    pool.volumeShown = new String[2];
                    pool.volumeShown[0] = tokenManager.weiToPlainStringByDecimals(token0Info.getDecimals(), pool.volume[0]);
                    pool.volumeShown[1] = tokenManager.weiToPlainStringByDecimals(token1Info.getDecimals(), pool.volume[1]);
                }

                // Adds the non-empty entries of apysBips as strings, so [120, 30, empty] gives
                // 150; without that list, apyBips is used as it is.
                if (pool.apysBips != null) {
                    String temp = "0";
                    for (int j = 0; j < pool.apysBips.size(); j++) {
                        String value = pool.apysBips.get(j);
                        if (StringUtils2.isNotEmpty(value)) {
                            temp = AddressFormatter.addStrings(temp, value);
                        }
                    }
                    pool.apyBipsAll = temp;
                } else {
                    pool.apyBipsAll = pool.apyBips;
                }

            } catch (Exception e) {

            }

            // This default also covers the case where the try block failed before setting the
            // value.
            if (StringUtils2.isEmpty(pool.apyBipsAll)) {
                pool.apyBipsAll = "0";
            }
        }

        // The list is replaced even when the new batch is empty, but the event is posted only for
        // a non-empty batch.
        poolStatuses.clear();
        poolStatuses.addAll(poolResponses);


        if (poolStatuses.size() > 0) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.Amm_Poolstatus));
        }
    }

    public final void checkSnapshots() {
        if (snapshots == null || snapshots.size() == 0) {
            return;
        }
    }

    public final void refreshMarkets() {
        fetchMarkets(null);
    }

    /**
     * Sends no request, and never calls the callback, when AccountUtils reports the DEX as not
     * ready; fetchPoolStatuses and fetchSnapshot use the same guard.
     */
    public final void fetchMarkets(DomainCallback callback) {

        if (AccountUtils.isNotDexReady(context)) {
            return;
        }

        new AddressValidationApi().getAmmMarkets()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> handleMarketsResponse(callback, response),
                        e -> logAndReportError(callback, e)
                );
    }

    public final void fetchPoolStatuses(DomainCallback callback) {

        if (AccountUtils.isNotDexReady(context)) {
            return;
        }

        new AddressValidationApi().getAmmPoolsStatus()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> handlePoolStatusResponse(callback, response),
                        e -> reportSuccess(callback, e)
                );
    }

    public final void fetchSnapshot(String ammMarket, DomainCallback callback) {

        if (AccountUtils.isNotDexReady(context)) {
            return;
        }

        new AddressValidationApi().getAmmSnapShot(ammMarket)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> handleSnapshotResponse(callback, response),
                        e -> reportErrorWithLog(callback, e)
                );
    }

    /**
     * Without cached markets, refreshes them and returns, dropping this callback; the market
     * handler then calls back here with a null callback. This method makes no readiness check.
     */
    public final void fetchSnapshots(DomainCallback callback) {
        if (ammMarkets.size() == 0) {
            refreshMarkets();
            return;
        }

        new AddressValidationApi().getAmmSnapShots()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> handleSnapshotsResponse(callback, response),
                        e -> reportError(callback, e)

                );
    }

    /**
     * Adds the AMM- prefix when it is missing, then compares ignoring case, so lrc-usdt finds
     * AMM-LRC-USDT.
     */
    public GetAmmMarketsResponse.AmmMarket findMarket(String ammMarket) {
        if (StringUtils2.isEmpty(ammMarket)
                || ammMarkets == null
                || ammMarkets.size() == 0) {
            return null;
        }

        if (!ammMarket.startsWith("AMM-")) {
            ammMarket = "AMM-" + ammMarket;
        }
        for (int i = 0; i < ammMarkets.size(); i++) {
            if (ammMarket.equalsIgnoreCase(ammMarkets.get(i).market)) {
                return ammMarkets.get(i);
            }
        }

        return null;
    }

    /**
     * Matches the market's address ignoring case; returns null for empty input or no markets.
     */
    public GetAmmMarketsResponse.AmmMarket findMarketByAddress(String poolAddress) {
        if (StringUtils2.isEmpty(poolAddress)
                || ammMarkets == null
                || ammMarkets.size() == 0) {
            return null;
        }

        for (int i = 0; i < ammMarkets.size(); i++) {
            if (poolAddress.equalsIgnoreCase(ammMarkets.get(i).address)) {
                return ammMarkets.get(i);
            }
        }

        return null;
    }


    /**
     * Returns the cached list itself, so changes made by callers change the cache.
     */
    public List<GetAmmMarketsResponse.AmmMarket> getAmmMarkets() {
        return ammMarkets;
    }

    public List<AmmPoolsStatusResponseData> getPoolStatuses() {
        return poolStatuses;
    }

    /**
     * Compares the whole market name ignoring case and adds no prefix, so the caller passes the
     * name in the form the status list holds it.
     */
    public AmmPoolsStatusResponseData findPoolStatus(String market) {
        if (StringUtils2.isEmpty(market)
                || poolStatuses == null
                || poolStatuses.size() == 0) {
            return null;
        }


        for (int i = 0; i < poolStatuses.size(); i++) {
            if (poolStatuses.get(i).market.equalsIgnoreCase(market)) {
                return poolStatuses.get(i);
            }
        }

        return null;
    }

    public List<AmmSnapShot> getSnapshots() {
        return snapshots;
    }

    /**
     * Matches either the market field set on applyDepths placeholders or the pool name with AMM-
     * prepended, so LRC-USDT finds pool AMM-LRC-USDT.
     */
    public AmmSnapShot findSnapshotByMarket(String ammMarket) {
        if (StringUtils2.isEmpty(ammMarket)
                || snapshots == null
                || snapshots.size() == 0) {
            return null;
        }

        for (int i = 0; i < snapshots.size(); i++) {
            if (ammMarket.equalsIgnoreCase(snapshots.get(i).market)
                    || ("AMM-" + ammMarket).equalsIgnoreCase(snapshots.get(i).poolName)
            ) {
                return snapshots.get(i);
            }
        }

        return null;
    }

    /**
     * Placeholders hold an empty pool address and so never match the non-empty input this search
     * requires.
     */
    public AmmSnapShot findSnapshotByPoolAddress(String poolAddress) {
        if (StringUtils2.isEmpty(poolAddress)
                || snapshots == null
                || snapshots.size() == 0) {
            return null;
        }

        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).poolAddress.equalsIgnoreCase(poolAddress)) {
                return snapshots.get(i);
            }
        }

        return null;
    }

    /**
     * Carries the two results of loadSnapshotWithDepth to handleCombinedResponse, which checks
     * each half on its own.
     */
    public static class ResponsePair {
        public BaseResponseV3<AmmSnapShot> snapshotResponse;
        public BaseResponseV3<GetDepthsResponse> depthsResponse;
    }
}
