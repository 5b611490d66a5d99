package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.quotation.TradeFeeData;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * In-memory cache of trade fee responses per market, fetched from the API.
 */
public class TradeFeeCache {

    public Context context;
    /**
     * The list never holds more than this many markets; putFee drops the oldest entry once it is
     * exceeded.
     */
    public static int maxSize = 5;
    public static TradeFeeCache instance = null;
    public List<GetTradeFeeResponse> fees = new ArrayList<>();
    /**
     * At most one pending callback per market: a later getFee for the same market replaces the
     * earlier one, and each is removed after its first result.
     */
    public static Map<String, TradeFeeCallback> callbacks;

    public TradeFeeCache(Context context) {
        // The static map is recreated here, so building a new instance drops every pending
        // callback.
        callbacks = new HashMap<>();
        this.context = context;
    }

    /**
     * The context is only used the first time; later calls return the existing instance whatever
     * context they pass.
     */
    public static TradeFeeCache getInstance(Context context) {
        if (instance == null) {
            synchronized (TradeFeeCache.class) {
                if (instance == null) {
                    instance = new TradeFeeCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * The new instance starts with an empty fee list and no pending callbacks.
     */
    public void reset(Context context) {
        instance = null;
        TradeFeeCache.getInstance(context);
    }

    /**
     * Calculates the taker rate for the given market and volume
     * @return taker rate, 0 if the input is missing
     */
    public static int getTakerRate(String market, int volume, TradeFeeData tradeFeeData) {
        if (tradeFeeData == null || StringUtils2.isEmpty(market) || volume == 0)
            return 0;
        // Base and user minimum amounts of the fee data are passed as the two bounds.
        return calculateTakerRate(market, volume, tradeFeeData, tradeFeeData.getBaseOrderInfo().minAmount, tradeFeeData.getUserOrderInfo().minAmount);
    }

    /**
     * Instead of base and user min order amounts use custom ones to calculate the taker fee.
     * An empty custom amount falls back to the matching min amount of the fee data.
     * Between both amounts the rate is interpolated from the base rate to the user rate.
     *
     * @return taker fee
     */
    public static int calculateTakerRate(String market, int volume, TradeFeeData tradeFeeData, String minAmount, String baseMinAmount) {
        if (tradeFeeData == null || StringUtils2.isEmpty(market) || volume == 0)
            return 0;
        String orderAmount = null;
        try {
            orderAmount = String.valueOf(volume);
        } catch (Exception ignoring) {
        }
        return takerRateForAmount(orderAmount, tradeFeeData, minAmount, baseMinAmount);
    }

    /**
     * The interpolation of calculateTakerRate for an order amount already in smallest units.
     * A missing or unparsable amount yields the base taker rate.
     */
    public static int takerRateForAmount(String amount, TradeFeeData tradeFeeData, String minAmount, String baseMinAmount) {
        try {
            if (StringUtils2.isEmpty(minAmount))
                minAmount = tradeFeeData.getBaseOrderInfo().minAmount;
            if (StringUtils2.isEmpty(baseMinAmount))
                baseMinAmount = tradeFeeData.getUserOrderInfo().minAmount;
            // Any parse failure below falls to the catch and yields the base taker rate.
            BigDecimal orderAmount = new BigDecimal(amount);
            if (orderAmount.compareTo(new BigDecimal(minAmount)) <= 0) {
                return tradeFeeData.getBaseOrderInfo().takerRate;
            } else if (orderAmount.compareTo(new BigDecimal(baseMinAmount)) >= 0) {
                return tradeFeeData.getUserOrderInfo().takerRate;
            } else {
                // Linear interpolation, e.g. base rate 20, user rate 10, bounds 100 and 200, order
                // 150: div 0.5, LR = 20 - 10 - 5 = 5, result 10 + 5 = 15. intValue truncates
                // toward zero.
                BigDecimal num1 = orderAmount.subtract(new BigDecimal(minAmount));
                BigDecimal num2 = new BigDecimal(baseMinAmount).subtract(new BigDecimal(minAmount));
                int LR = tradeFeeData.getBaseOrderInfo().takerRate - tradeFeeData.getUserOrderInfo().takerRate;
                BigDecimal div = num1.divide(num2, 10, BigDecimal.ROUND_HALF_UP);
                LR = tradeFeeData.getBaseOrderInfo().takerRate - tradeFeeData.getUserOrderInfo().takerRate - div.multiply(new BigDecimal(LR)).intValue();
                if (LR > 0)
                    return (tradeFeeData.getUserOrderInfo().takerRate + LR);
                else
                    return tradeFeeData.getUserOrderInfo().takerRate;
            }
        } catch (Exception e) {
            Log.i("00", "");
            return tradeFeeData.getBaseOrderInfo().takerRate;
        }
    }

    /**
     * Finds the fee data of a token symbol in a fee response
     * @return the matching fee data or null
     */
    public static TradeFeeData findTokenAmount(GetTradeFeeResponse feeResponse, String tokenSymbol) {
        try {
            for (int i = 0; i < feeResponse.amounts.size(); i++)
                if (tokenSymbol.equalsIgnoreCase(feeResponse.amounts.get(i).getTokenSymbol()))
                    return feeResponse.amounts.get(i);
        } catch (Exception ignoring) {
        }
        return null;
    }

    public static TradeFeeData findFeeData(GetTradeFeeResponse feeResponse, String tokenSymbol) {
        return findTokenAmount(feeResponse, tokenSymbol);
    }

    public void refresh(String marketPair, TradeFeeCallback callback) {
        getFee(marketPair, callback);
    }

    /**
     * Query API for fee
     */
    public void fetchFee(String marketPair) {
        final String market = marketPair;
        Account account = AccountUtils.getAccount(context);
        if (!AccountUtils.isValid(account)) {
            notifyFailed(market);
            return;
        }
        Log.i("feetime", "刷新fee");
        DexApiClient apiClient = new DexApiClient();
        apiClient.getTradeFee(account.apiKey, account.accountId.intValue(), market).subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler()).subscribe(new Subscriber2<BaseResponseV3<GetTradeFeeResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                notifyFailed(market);
                unsubscribe();
            }

            @Override
            public void onNext(BaseResponseV3<GetTradeFeeResponse> response) {
                // A null amounts list counts as a failure, so cached responses always have a list.
                if (response == null || !ResponseUtils.isSuccess(response.getResultInfo()) || response.getData().amounts == null) {
                    notifyFailed(market);
                } else {
                    putFee(response.getData(), market);
                }
                unsubscribe();
            }
        });
    }

    /**
     * Main method to get fee
     * returns the cached fee data for the market if it is still valid,
     * otherwise fetches new data from the API
     */
    public void getFee(String marketPair, TradeFeeCallback callback) {
        final String market = marketPair;
        // Without a callback only a fetch is started, even for an empty market.
        if (callback == null) {
            // without a callback only refresh the cache from the API
            fetchFee(market);
            return;
        } else {
            if (callbacks != null)
                callbacks.put(market, callback);
        }

        // The callback is registered first so this failure can reach it.
        if (StringUtils2.isEmpty(market)) {
            notifyFailed(market);
            return;
        }
        GetTradeFeeResponse tradeFeeResponse = null;
        for (int f = 0; f < fees.size(); f++) {
            if (fees.get(f).market.equalsIgnoreCase(market)) {
                tradeFeeResponse = fees.get(f);
                break;
            }
        }
        // cacheOverdueAt is in seconds and an entry is still served up to 120 s past it, e.g. now
        // 1000 and overdue at 900 gives 900 >= 880, a cache hit answered synchronously.
        if (tradeFeeResponse != null && tradeFeeResponse.cacheOverdueAt >= ((TimeUtils.currentTimeMillis() / 1000) - (60 * 2))) {
            notifySuccess(market, tradeFeeResponse);
        } else {
            fetchFee(market);
        }
    }

    /**
     * Refetch all cached fees that went overdue more than 90 seconds ago
     */
    public void refreshExpiring() {
        if (fees == null) return;
        for (int f = 0; f < fees.size(); f++)
            if (fees.get(f).cacheOverdueAt < ((TimeUtils.currentTimeMillis() / 1000) - 90)) {
                fetchFee(fees.get(f).market);
            }
    }

    /**
     * Manage cache data, add fee to the front of the list and keep at most maxSize entries
     */
    public final synchronized void putFee(GetTradeFeeResponse tradeFeeResponse, String market) {
        // Responses with fewer than two amounts are dropped and reported to the market's
        // callback as a failure.
        if (tradeFeeResponse.amounts.size() < 2) {
            notifyFailed(market);
            return;
        }

        // remove fee if it exists
        for (int f = 0; f < fees.size(); f++) {
            if (fees.get(f).market.equalsIgnoreCase(market)) {
                fees.remove(f);
                break;
            }
        }
        // The entry is keyed by the requested market so later case-insensitive lookups match it.
        tradeFeeResponse.market = market;
        fees.add(0, tradeFeeResponse);
        Log.i("feetime", "设置fee");
        notifySuccess(market, tradeFeeResponse);
        // The new entry sits at index 0, so trimming the last one removes the oldest and never
        // this one.
        if (fees.size() > maxSize)
            fees.remove(fees.size() - 1);
    }

    /**
     * Send error to callback if exists
     */
    public final void notifyFailed(String market) {
        if (callbacks != null && callbacks.get(market) != null) {
            callbacks.get(market).onResult(null, false);
            callbacks.remove(market);
        }
    }

    /**
     * Send response to callback if exists
     */
    public final void notifySuccess(String market, GetTradeFeeResponse tradeFeeResponse) {
        if (callbacks != null && callbacks.get(market) != null) {
            callbacks.get(market).onResult(tradeFeeResponse, true);
            callbacks.remove(market);
        }
    }
}
