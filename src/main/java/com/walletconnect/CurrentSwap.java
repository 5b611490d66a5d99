package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.TradeType;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;

/**
 * The swap being built (SwapManager's one instance) under its short names: k gives it, d and e set
 * the base and quote symbols, a and b read them, n is the market key ("LRC-ETH"), o its name
 * ("LRC/ETH"), r sets the side, q the order shown, and j reads a user-trades answer into trades.
 */
public class CurrentSwap extends SwapManager {

    public CurrentSwap(Context context) {
        super(context);
    }

    /** The one swap, signing for the current wallet's DEX account (it outlives the wallet's import and its account's lookup). */
    public static CurrentSwap getSwap(Context context) {
        CurrentSwap swap = (CurrentSwap) getInstance(context);
        swap.account = AccountUtils.getAccount(context);
        return swap;
    }

    public String a() {
        return baseToken;
    }

    public String b() {
        return quoteToken;
    }

    public void d(String baseSymbol) {
        baseToken = baseSymbol;
    }

    public void e(String quoteSymbol) {
        quoteToken = quoteSymbol;
    }

    public String n() {
        return getMarketKey();
    }

    public String o() {
        return getMarketName();
    }

    public void q(GetOrderDetailResponse order) {
        setOrderDetail(order);
    }

    public void r(TradeType tradeType) {
        setTradeType(tradeType);
    }
}
