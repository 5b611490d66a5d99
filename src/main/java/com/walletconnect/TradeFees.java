package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.quotation.TradeFeeData;

/**
 * The trade fee cache under the name its callers use; the work is TradeFeeCache's.
 */
public class TradeFees {

    private final TradeFeeCache cache;

    private TradeFees(TradeFeeCache cache) {
        this.cache = cache;
    }

    public static TradeFees get(Context context) {
        return new TradeFees(TradeFeeCache.getInstance(context));
    }

    /**
     * Answers the market's fees to the callback, from the cache while valid, else from the server.
     */
    public void e(String market, TradeFeeCallbackAdapter callback) {
        cache.getFee(market, callback);
    }

    /**
     * Refetches the cached fees that went overdue (the periodic refresh).
     */
    public void i() {
        cache.refreshExpiring();
    }

    /**
     * Taker rate in bips for a typed amount of a token with the given decimals; min and userMin
     * are the bounds in smallest units, an empty one falls back to the fee data's minimum.
     */
    public static int takerRateForAmount(String amount, int decimals, TradeFeeData tradeFeeData, String minAmount, String userMinAmount) {
        if (tradeFeeData == null) {
            return 0;
        }
        return TradeFeeCache.takerRateForAmount(TokenManager.toTokenUnits(decimals, amount), tradeFeeData, minAmount, userMinAmount);
    }
}
