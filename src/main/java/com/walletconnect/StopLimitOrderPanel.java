package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.fragment.dex.mix.StopLimitFragment;
import quanolio.defi.walletsdk.model.TradingPair;

/**
 * The stop-limit order panel (StopLimitPanel) under the names the stop-limit screen calls: Q its
 * view, O its pair, J resets it, N reloads the trade fee, T whether other pairs' orders show,
 * p0/q0/w0 the trade-enabled, loaded and ready switches, r0 the side (1 buy, 2 sell), t0 the
 * cancel-all button's visibility, u0 whether other pairs' orders show, v0 the info header, and
 * j0..n0 refresh the ticker, balance, market precision, last trade and ticker price. u is the
 * market's price decimals, kept in step by the refreshes that read them.
 */
public class StopLimitOrderPanel extends StopLimitPanel {

    public int u;

    public StopLimitOrderPanel(Context context, StopLimitFragment fragment) {
        super(context, fragment);
        u = marketPricePrecision;
    }

    public View Q() {
        return getRootView();
    }

    /** The panel's pair: "LRC-ETH" has base LRC and quote ETH. */
    public TradingPair O() {
        return TradingPair.builder()
                .baseSymbol(pairManager.getBaseSymbol())
                .quoteSymbol(pairManager.getQuoteSymbol())
                .description(pairManager.getMarket())
                .build();
    }

    public void J() {
        reset();
    }

    public void N() {
        fetchTradeFee();
    }

    public boolean T() {
        return isShowOtherOrders();
    }

    public void j0() {
        refreshTicker();
        u = marketPricePrecision;
    }

    public void k0() {
        refreshBalance();
    }

    public void l0() {
        refreshMarketPrecision();
        u = marketPricePrecision;
    }

    public void m0() {
        refreshLastTrade();
    }

    public void n0() {
        updateTickerPrice();
    }

    public void p0(Boolean tradeEnabled) {
        setTradeEnabled(tradeEnabled);
    }

    public void q0(Boolean loaded) {
        setLoaded(loaded);
    }

    public void r0(int side) {
        setSide(side);
    }

    public void t0(int visibility) {
        setCancelAllVisibility(visibility);
    }

    public void u0(boolean showOtherOrders) {
        setShowOtherOrders(showOtherOrders);
    }

    public void v0(boolean visible) {
        setInfoVisible(visible);
    }

    public void w0(Boolean ready) {
        setReady(ready);
    }
}
