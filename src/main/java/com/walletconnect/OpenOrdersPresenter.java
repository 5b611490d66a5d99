package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

/**
 * The open limit orders of the spot screen, on OrderListPresenter: B sets the pair (and makes it
 * the DEX socket's market, whose orders, book, trades and ticker it then pushes), F whether the
 * other pairs' orders are hidden (A reads it), E the callback, D loads a page, x cancels one order, v cancels
 * each order of a list (the cancel-all loop).
 */
public class OpenOrdersPresenter extends OrderListPresenter {

    public static final String[] OPEN_STATUS = {"waiting", "processing"};
    public static final String ORDER_TYPES = "LIMIT_ORDER,MAKER_ONLY,TAKER_ONLY";

    public TradingPair pair;
    public boolean hideOther;

    public OpenOrdersPresenter(BaseFragment view, Context context) {
        super(view, context, null);
    }

    public void B(TradingPair pair) {
        this.pair = pair;
        DexMarketSocket.get(context).r(pair.getDescription());
    }

    public void E(OrderLoadCallback callback) {
        view2 = callback.poller();
    }

    public void F(boolean hideOther) {
        this.hideOther = hideOther;
    }

    public boolean A() {
        return hideOther;
    }

    /**
     * Loads a page of open orders: of the set pair only while the other pairs are hidden, else of
     * every pair.
     */
    public void D(int pageIndex) {
        if (hideOther && pair != null) {
            loadOrdersByStatus(pageIndex, pair.getBaseSymbol(), pair.getQuoteSymbol(), OPEN_STATUS, ORDER_TYPES);
        } else {
            loadOrdersByStatus(pageIndex, "", "", OPEN_STATUS, ORDER_TYPES);
        }
    }

    public int z() {
        return getPageIndex();
    }

    public void x(GetOrderDetailResponse order) {
        cancelOrderFromDetail(order);
    }

    public void v(List<GetOrderDetailResponse> orders) {
        if (orders == null) {
            return;
        }
        for (GetOrderDetailResponse order : new ArrayList<>(orders)) {
            cancelOrderFromDetail(order);
        }
    }
}
