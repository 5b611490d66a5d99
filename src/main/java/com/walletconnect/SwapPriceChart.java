package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.fragment.dex.mix.TradeMixSwapFragment;
import quanolio.defi.walletsdk.model.Interval;

/**
 * The swap screen's price line (IntervalLineChart) of its market (fragment.marketId) under the
 * names the screen calls: t reads the interval, q sets it and reloads, x reloads, v drops a load
 * still running, s clears the line (a new market was chosen).
 */
public class SwapPriceChart extends IntervalLineChart {

    public TradeMixSwapFragment fragment;

    public SwapPriceChart(TradeMixSwapFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public LineChart chart() {
        return fragment.binding == null ? null : fragment.binding.lineChart;
    }

    @Override
    public String market() {
        return fragment.marketId;
    }

    public Interval t() {
        return getInterval();
    }

    public void q(Interval interval) {
        setInterval(interval);
        reload();
    }

    public void s() {
        clear();
    }

    public void v() {
        cancel();
    }

    public void x() {
        reload();
    }
}
