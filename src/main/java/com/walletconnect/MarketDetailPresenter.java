/*
 * Drives a market detail screen. It loads recent trades and up to 500 candlesticks for
 * marketSymbol through AddressValidationApi, on the IO scheduler, and delivers results on the
 * Android main scheduler. Results are kept in the shared MarketDataManager and drawn through
 * CandleDataSet2 and ChartRenderer. The constructor starts loading trades at once, but initCharts
 * must run before setInterval, reload or any candle load, because those use candleDataSet and
 * chartRenderer. setInterval moves the websocket candlestick subscription to the new interval and
 * refetches. updateCandles then merges the stored candles into the chart step by step, using
 * lastCandleIndex and lastCandleStart.
 */
package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.myChart.MyCombinedChart;

import java.util.List;

import quanolio.defi.wallet.activity.dex.DexMarketDetailActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class MarketDetailPresenter extends BasePresenter<DexMarketDetailActivity> {
    public String marketSymbol;
    public Interval interval;

    public Interval getInterval() {
        return interval;
    }

    public MarketDataManager candleStore;
    public CandleDataSet2 candleDataSet;
    public ChartRenderer chartRenderer;
    public Subscription2 candleSubscription;
    /**
     * Index of the newest candle already drawn; updateCandles compares it with the store to decide
     * between updating, appending or rebuilding.
     */
    public int lastCandleIndex = 0;
    /**
     * Start time of the first candle at the last full rebuild. It starts at 0, and the initial
     * setCandles path never sets it.
     */
    public long lastCandleStart = 0;

    public MarketDetailPresenter(DexMarketDetailActivity detailActivity, Context context, String defaultMarketSymbol) {
        super(detailActivity, context);
        marketSymbol = defaultMarketSymbol;
        candleStore = MarketDataManager.getInstance(context);
        this.interval = Interval.ONE_HOUR;
        initState();
        //load market
        loadTrades();
    }

    public final void loadTrades() {
        // The store's trades are cleared before the request starts, so the old list is gone even
        // if the request fails.
        candleStore.clearTrades();
        AddressValidationApi addressValidationApi = new AddressValidationApi();
        addressValidationApi.getMarketTrades(marketSymbol, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(
                        new Subscriber2<BaseResponseV3<GetMarketTradesResponse>>() {
                            @Override
                            public void onCompleted() {
                                view.hideOverlay();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideOverlay();
                                unsubscribe();
                            }

                            @Override
                            public void onNext(BaseResponseV3<GetMarketTradesResponse> response) {
                                // Trades are stored, and tab 1 refreshed, only when the call
                                // succeeded and the trades list is not null.
                                if (response.getResultInfo().isSuccessful() && response.getData().trades != null) {
                                    candleStore.replaceTrades(response.getData().trades, marketSymbol);
                                    view.refreshTab(1);
                                }
                                // The subscriber drops itself after the first response, so each
                                // call handles at most one result.
                                unsubscribe();
                            }
                        }
                );
    }

    public final void initState() {
    }

    public final void loadCandles(Interval interval) {
        // Any candle request still running is cancelled, so only the most recent request can write
        // to the store.
        candleStore.clearCandles();
        if (candleSubscription != null && !candleSubscription.isUnsubscribed()) {
            candleSubscription.unsubscribe();
        }
        AddressValidationApi addressValidationApi = new AddressValidationApi();
        candleSubscription = addressValidationApi.getCandlesDefault(marketSymbol, interval.getDescription(), 500).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(
                        new Subscriber2<BaseResponseV3<GetCandlesResponse>>() {
                            @Override
                            public void onCompleted() {
                                view.showDefaultOverlay();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideOverlay();
                                unsubscribe();
                            }

                            @Override
                            public void onNext(BaseResponseV3<GetCandlesResponse> response) {
                                // Price precision is applied before the success check, so it is
                                // set even when the response is rejected.
                                candleDataSet.setPricePrecision(MarketDataManager.getInstance(APP.getInstance()).getPricePrecision(marketSymbol));
                                // The requested interval is compared with the presenter's current
                                // one, so a response that arrives late is dropped. For example, if
                                // 1h was requested and the user has since switched to 1d, the
                                // descriptions differ and nothing is loaded.
                                if (response.getResultInfo().isSuccessful() && response.getData() != null
                                        && MarketDetailPresenter.this.interval.getDescription().equals(interval.getDescription())) {//Check again
                                    candleStore.loadCandles(response.getData().candles, MarketDetailPresenter.this.interval, marketSymbol);
                                    MarketDetailPresenter.this.updateCandles();
                                }
                                view.hideOverlay();
                                unsubscribe();
                            }
                        }
                );
    }

    public void updateCandles() {
        // An empty data set takes the initial full-load branch; otherwise the chart is updated
        // step by step.
        if (candleDataSet.getCandles() != null && candleDataSet.getCandles().size() > 0) {
            try {
                List<GetCandlesResponse.Candle> candles = candleStore.getCandles();
                if (candles.size() == 0) {
                    return;
                }
                int lastCandleIndex = candles.size() - 1;
                // The visible x-span is captured before any change and passed to
                // refreshVisibleRange, so the zoom width can be kept.
                float delta = chartRenderer.getMainChart().getHighestVisibleX() - chartRenderer.getMainChart().getLowestVisibleX();
                int originCandleCount = candleDataSet.getCandles().size() - 1;
                boolean refreshCandleRange = false;
                boolean flash = false;
                // Same last index means the newest candle changed in place, as with a live tick;
                // only that candle is redrawn.
                if (lastCandleIndex == this.lastCandleIndex) {
                    refreshCandleRange = candleDataSet.updateCandle(lastCandleIndex, candles.get(lastCandleIndex), null,
                            chartRenderer.getMainChart(), chartRenderer.getSubChart());
                } else if (lastCandleIndex > this.lastCandleIndex) {
                    long candleStart = candles.get(0).getStart();

                    // A different first-candle start means the series shifted, so everything is
                    // rebuilt. Because lastCandleStart starts at 0 and the initial load does not
                    // set it, the first growth after an initial load always takes this rebuild
                    // path.
                    if (this.lastCandleStart - candleStart != 0) {
                        candleDataSet.clear();
                        for (int i = 0; i < candles.size(); i++) {
                            candleDataSet.addCandle(candles.get(i),
                                    interval,
                                    i == lastCandleIndex,
                                    chartRenderer.getMainChart(),
                                    chartRenderer.getSubChart());
                        }

                        this.lastCandleStart = candleStart;
                        int newCount = candleDataSet.getCandles().size();
                        // Example: before the update 100 candles (originCandleCount 99), now 120,
                        // with lowest visible x at 80. That gives 120 + 80 - 99 = 101.
                        originCandleCount = newCount + (int) chartRenderer.getMainChart().getLowestVisibleX() - originCandleCount;
                        flash = true;
                        refreshCandleRange = true;
                    } else {
                        // The view follows the new end only if the right edge reached the old last
                        // candle, within half a bar.
                        boolean isInView = chartRenderer.getMainChart().getHighestVisibleX() >= this.lastCandleIndex - 0.5;
                        flash = isInView;
                        // The old last candle is finalised first; the candles after it are then
                        // appended, and only the newest is flagged.
                        candleDataSet.updateCandle(this.lastCandleIndex,
                                candles.get(this.lastCandleIndex),
                                null,
                                chartRenderer.getMainChart(),
                                chartRenderer.getSubChart());

                        for (int i = this.lastCandleIndex + 1; i < candles.size(); i++) {
                            candleDataSet.addCandle(candles.get(i), interval, i == lastCandleIndex,
                                    chartRenderer.getMainChart(), chartRenderer.getSubChart());
                        }
                        refreshCandleRange = true;
                        originCandleCount = candleDataSet.getCandles().size() - 1;
                    }
                } else {
                    // Fewer candles than before: the data set is left alone and only the visible
                    // range is refreshed.
                    refreshCandleRange = true;
                }
                // This is skipped if an exception is thrown earlier in the try block, so the next
                // call compares against the old index.
                this.lastCandleIndex = lastCandleIndex;
                if (flash)
                    chartRenderer.moveToIndex(lastCandleIndex, false);
                if (refreshCandleRange) {
                    chartRenderer.refreshVisibleRange(flash, delta, originCandleCount);
                }
            } catch (Exception ex) {
                // chart update failures are ignored
            }
        } else {
            List<GetCandlesResponse.Candle> candles = candleStore.getCandles();
            if (candles.size() == 0) {
                return;
            }
            // The initial load records the last index but not lastCandleStart.
            this.lastCandleIndex = candles.size() - 1;
            candleDataSet.setCandles(candles, interval, false);
            chartRenderer.setCandleData(candleDataSet);
        }
    }

    public void initCharts(MyCombinedChart mainChart, MyCombinedChart volume, MyCombinedChart depth) {
        candleDataSet = new CandleDataSet2(context);
        // Chart selectors are restored from JsonStorage under these exact keys, with 0 when
        // nothing is stored.
        candleDataSet.setTopChartSelector((Integer) JsonStorage.getValue(context, "DEX_TOP_CHART_SELECTOR", 0));
        candleDataSet.setBottomChartSelector((Integer)JsonStorage.getValue(context, "DEX_BOOTOM_CHART_SELECTOR", 0));
        chartRenderer = new ChartRenderer(context, mainChart, volume, depth);
    }

    public void resetView() {
        chartRenderer.resetView();
    }

    public void scrollToIndex(int scrollToIndex) {
        chartRenderer.scrollToIndex(scrollToIndex);
    }

    public void setVisibleRange(int count) {
        chartRenderer.setVisibleRange(count);
    }

    public int getLastVisibleIndex() {
        return chartRenderer.getLastVisibleIndex();
    }

    public int getVisibleCount() {
        return chartRenderer.getVisibleCount();
    }

    public void reload() {
        initState();
        // Re-applying the current interval refetches candles and subscribes again, without
        // unsubscribing first.
        setInterval(this.interval);
        loadTrades();
    }

    public void setInterval(Interval newInterval) {
        if (!this.interval.getDescription().equals(newInterval.getDescription())) {
            // This must run before the assignment below, because it uses the old interval's
            // description; when the descriptions match, nothing is unsubscribed.
            DexWebSocketManager.getInstance(context).unsubscribeCandlesticks(interval.getDescription(), marketSymbol);
        }
        this.interval = newInterval;
        // The data set and chart are reset before the request is sent, so the response is drawn on
        // a cleared chart.
        candleDataSet.reset();
        chartRenderer.clearData();
        loadCandles(newInterval);
        DexWebSocketManager.getInstance(context).subscribeCandlesticks(newInterval.getDescription(), marketSymbol);
    }

    public void setMarketSymbol(String marketSymbol) {
        // Only stores the symbol; nothing is fetched until reload or setInterval runs.
        this.marketSymbol = marketSymbol;
    }

}
