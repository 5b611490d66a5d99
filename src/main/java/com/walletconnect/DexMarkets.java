/*
 * Gives MarketDataManager's markets, tickers, depth, trades and candles short method names. Each
 * method except get passes its arguments unchanged to one inherited method and returns that
 * method's result, so behaviour on null or unknown markets is the parent's. get keeps one
 * DexMarkets in the shared instance field, so code that reaches the object through get gets the
 * same object and its loaded data.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.DepthLineData;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;

/**
 * The DEX markets, tickers, depth, trades and candles under their short name. It is the same
 * object MarketDataManager.getInstance hands out.
 */
public class DexMarkets extends MarketDataManager {

    /**
     * Only hands the context to MarketDataManager; get passes the application context here.
     */
    public DexMarkets(Context context) {
        super(context);
    }

    /**
     * The check and the replacement run under one lock on MarketDataManager.class, so two threads
     * calling get cannot each create and store their own DexMarkets.
     */
    public static DexMarkets get(Context context) {
        synchronized (MarketDataManager.class) {
            // When instance is null or holds a plain MarketDataManager, it is replaced by a new
            // DexMarkets. From then on, both this method and the shared field give the subclass.
            if (!(instance instanceof DexMarkets)) {
                // The application context is stored rather than the caller's, so the long-lived
                // object does not hold on to an Activity.
                instance = new DexMarkets(context.getApplicationContext());
            }
            // The cast depends on the instanceof check above, made under the same lock.
            return (DexMarkets) instance;
        }
    }

    /** Loads the market list. */
    public void e0(CompletionCallback callback) {
        loadMarkets(callback);
    }

    /** Loads the tickers of the given markets (all markets when none are given). */
    public void f0(String[] markets, CompletionCallback callback) {
        loadTickers(markets, callback);
    }

    public String[] M() {
        return getMarketNames();
    }

    public Market J(String market) {
        return findMarket(market);
    }

    public boolean n(String market) {
        return hasMarket(market);
    }

    public String N(String market) {
        return findMarketName(market);
    }

    public int L(String market) {
        return getPricePrecision(market);
    }

    public int E() {
        return getDepthPrecision();
    }

    public List<String> Q(String symbol) {
        return getOtherSymbols(symbol);
    }

    // Tickers.
    public List<GetTickersResponse.Ticker> z() {
        return getTickers();
    }

    public List<GetTickersResponse.Ticker> R() {
        return getAllTickers();
    }

    public List<GetTickersResponse.Ticker> H() {
        return getTickersForPairs();
    }

    public List<GetTickersResponse.Ticker> T(String quote) {
        return getTickersByQuote(quote);
    }

    public List<GetTickersResponse.Ticker> V(String quoteSymbol) {
        return getSpotTickers(quoteSymbol);
    }

    public List<GetTickersResponse.Ticker> A(String quoteSymbol) {
        return getAmmTickers(quoteSymbol);
    }

    public GetTickersResponse.Ticker U(TradingPair pair) {
        return findTickerByPair(pair);
    }

    public List<GetTickersResponse.Ticker> h0(String search) {
        return searchTickers(search);
    }

    // Depth.
    public void d0(String market, CompletionCallback callback) {
        requestDepthSnapshot(market, callback);
    }

    public GetDepthsResponse r(GetDepthsResponse depths, String market) {
        return fillDepthSizes(depths, market);
    }

    public List<GetDepthsResponse.Slot> G(String market, String side) {
        return getDepthSlots(market, side);
    }

    public List<DepthLineData> F() {
        return getDepthLines();
    }

    public void l() {
        clearDepth();
    }

    // Trades and candles.
    public List<GetMarketTradesResponse.Trade> K() {
        return getTrades();
    }

    public void m() {
        clearTrades();
    }

    public List<GetCandlesResponse.Candle> D() {
        return getCandles();
    }

    public void k() {
        clearCandles();
    }

    public void q(List<Object> candles, Interval interval, String market) {
        loadCandles(candles, interval, market);
    }
}
