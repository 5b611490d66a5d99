package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.TradeType;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The stop-limit order being built on the stop-limit screen: its own pair, apart from the swap
 * screen's, and the order built, signed and sent the way SwapManager does it, with the stop price
 * and the side of the market price that triggers it.
 */
public class PairManager extends SwapManager {

    public static PairManager pairInstance;

    public PairManager(Context context) {
        super(context);
    }

    /** The context of the first caller is the one kept. */
    public static synchronized PairManager getInstance(Context context) {
        if (pairInstance == null) {
            pairInstance = new SharedPairManager(context);
        }
        return pairInstance;
    }

    public String getBaseSymbol() {
        return baseToken;
    }

    public String getQuoteSymbol() {
        return quoteToken;
    }

    public void setBaseSymbol(String baseSymbol) {
        baseToken = baseSymbol;
    }

    public void setQuoteSymbol(String quoteSymbol) {
        quoteToken = quoteSymbol;
    }

    /** The market key, base-quote: "LRC-ETH". */
    public String getMarket() {
        return getMarketKey();
    }

    /**
     * Builds the limit order (amount is what the order buys, total what it sells) to wait until
     * the market price reaches stopPrice: from below when priceAbove (stopPrice is above the last
     * price), from above otherwise.
     */
    public SubmitSwapRequest prepareOrder(TradeType tradeType, long storageId, String amount, String total, String stopPrice, boolean priceAbove) {
        setTradeType(tradeType);
        SubmitSwapRequest request = buildSwapRequest(tradeType, storageId, amount, total); // SwapManager takes the bought amount, then the sold one
        request.extraOrderType = SubmitSwapRequest.EXTRA_ORDER_TYPE_STOP_LIMIT;
        request.stopPrice = stopPrice;
        request.stopSide = priceAbove ? SubmitSwapRequest.STOP_SIDE_GREAT_THAN_AND_EQUAL : SubmitSwapRequest.STOP_SIDE_LESS_THAN_AND_EQUAL;
        return request;
    }

    /** Signs the prepared order with the wallet unlocked by the password. */
    public void signOrder(String password) throws Exception {
        prepareSignature(password);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitOrder() {
        return submit();
    }
}
