package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

/**
 * The token detail page's price trend chart under its short names; QuoteTrendPresenter does the
 * work: x clears the chart, v picks the range, L loads the trend, K shows the price and its change,
 * u takes an updated token.
 */
public class PriceTrendChart extends QuoteTrendPresenter {

    public PriceTrendChart(DexTokenDetailActivity view, Context context) {
        super(view, context);
    }

    public void x() {
        clearChart();
    }

    public void v(String range) {
        selectRange(range);
    }

    public void L() {
        requestQuoteTrend();
    }

    public void K(String price, String percentChange) {
        setQuote(price, percentChange);
    }

    public void u(SupportTokensResponse.SupportToken token) {
        onTokenUpdate(token);
    }
}
