package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.fragment.dex.mix.TradeMixSwapFragment;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

/**
 * The swap page's order submission under its short names; TradeSwapPresenter does the work: x
 * submits the swap, v sets the pool, q takes an order update, s tells whether a swap is under way.
 */
public class SwapSubmitPresenter extends TradeSwapPresenter {

    public SwapSubmitPresenter(TradeMixSwapFragment view, Context context) {
        super(view, context);
    }

    public void x(String amount, String fee, long tokenIn, long tokenOut, boolean taker, int maxFeeBips) {
        submitSwap(amount, fee, tokenIn, tokenOut, taker, maxFeeBips);
    }

    public void v(String poolAddress) {
        setPoolAddress(poolAddress);
    }

    public void q(GetOrderDetailResponse order) {
        onOrderUpdate(order);
    }

    public boolean s() {
        return isSwapping;
    }
}
