package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.myChart.MyCombinedChart;

import quanolio.defi.wallet.activity.dex.DexMarketDetailActivity;
import quanolio.defi.walletsdk.model.Interval;

/**
 * The market detail page's K-line charts under their short names; MarketDetailPresenter does the
 * work: w sets up the charts, s and y read and change the candle interval, u and p read and change
 * the main chart's indicator (0 Bollinger, 1 moving averages, 3 none for the line view), q and o the
 * sub chart's (0 none, 1 volume, 2 KDJ, 3 MACD, 4 RSI), n resets the view; z sets the market, x
 * reloads it, A redraws the candles after a K-line update.
 */
public class KLinePresenter extends MarketDetailPresenter {

    public KLinePresenter(DexMarketDetailActivity view, Context context, String marketSymbol) {
        super(view, context, marketSymbol);
    }

    public void w(MyCombinedChart mainChart, MyCombinedChart subChart, MyCombinedChart depthChart) {
        initCharts(mainChart, subChart, depthChart);
    }

    public Interval s() {
        return getInterval();
    }

    public void y(Interval interval) {
        setInterval(interval);
    }

    public int u() {
        return chartRenderer.getTopInterval();
    }

    public void p(int indicator) {
        chartRenderer.changeTopInterval(indicator);
    }

    public void n() {
        resetView();
    }

    public void o(int indicator) {
        chartRenderer.changeMiddleInterval(indicator);
    }

    public int q() {
        return chartRenderer.getBottomInterval();
    }

    public void z(String marketSymbol) {
        setMarketSymbol(marketSymbol);
    }

    public void x() {
        reload();
    }

    public void A() {
        updateCandles();
    }
}
