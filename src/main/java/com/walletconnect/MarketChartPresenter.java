package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.myChart.MyCombinedChart;

import java.util.List;

import quanolio.defi.wallet.activity.dex.DexMarketDetailHorizontalActivity;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The landscape K-line screen's charts for one market: candles with an indicator on top (ma type:
 * 0 MA, 1 EMA, 3 the close as a line), the chosen indicator below (macd type: 1 MACD, 2 KDJ, 3 RSI,
 * 4 WR) and volume at the bottom. Candles load for the interval and follow the candle socket
 * through the market data store; refreshChart takes over what the store holds and changes nothing
 * when it holds nothing new, as the screen calls it on every draw.
 */
public class MarketChartPresenter extends BasePresenter<DexMarketDetailHorizontalActivity> {

    public String market;
    public String baseSymbol;
    public Interval interval = Interval.ONE_HOUR;
    public CandleDataSet2 model;
    public ChartRenderer chartRenderer;
    public MarketDataManager candleStore;
    public Subscription2 candleRequest;

    public MarketChartPresenter(DexMarketDetailHorizontalActivity view, Context context, String market, String baseSymbol) {
        super(view, context);
        this.market = market;
        this.baseSymbol = baseSymbol;
        this.candleStore = MarketDataManager.getInstance(context);
    }

    /** The top chart (candles), the middle one (indicator) and the bottom one (volume). */
    public void bindCharts(MyCombinedChart depthChart, MyCombinedChart mainChart, MyCombinedChart klineChart) {
        chartRenderer = new ChartRenderer(context, mainChart, klineChart, depthChart);
        model = new CandleDataSet2(context);
        model.setTopChartSelector(chartRenderer.getTopInterval());
        model.setBottomChartSelector(chartRenderer.getBottomInterval());
        model.setPricePrecision(candleStore.getPricePrecision(market));
        loadCandles();
    }

    public int getMaType() {
        return model == null ? 0 : model.getTopIndicator();
    }

    public void setMaType(int maType) {
        model.setTopChartSelector(maType);
        chartRenderer.changeTopInterval(maType);
    }

    public int getMacdType() {
        return model == null ? 0 : model.getBottomIndicator();
    }

    public void setMacdType(int macdType) {
        model.setBottomChartSelector(macdType);
        chartRenderer.changeMiddleInterval(macdType);
    }

    /** Shows the interval's candles: the socket follows the new interval, the old one is left. */
    public void setInterval(Interval interval) {
        DexWebSocketManager sockets = DexWebSocketManager.getInstance(context);
        sockets.unsubscribeCandlesticks(this.interval.getDescription(), market);
        this.interval = interval;
        model.reset();
        chartRenderer.clearData();
        loadCandles();
    }

    /** Changes the interval only when it differs from the one shown. */
    public void updateInterval(Interval interval) {
        if (interval != this.interval) {
            setInterval(interval);
        }
    }

    public void loadCandles() {
        if (candleRequest != null && !candleRequest.isUnsubscribed()) {
            candleRequest.unsubscribe();
        }
        final Interval asked = interval;
        candleRequest = new DexApiClient().getCandlesDefault(market, asked.getDescription(), 500)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetCandlesResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetCandlesResponse> response) {
                        // An answer for an interval left since is dropped.
                        if (asked == interval && response.getResultInfo().isSuccessful() && response.getData() != null) {
                            candleStore.clearCandles();
                            candleStore.loadCandles(response.getData().candles, asked, market);
                            refreshChart();
                        }
                        unsubscribe();
                    }
                });
        DexWebSocketManager.getInstance(context).subscribeCandlesticks(interval.getDescription(), market);
    }

    /**
     * Takes over the store's candles: the first ones fill the charts, a changed newest candle is
     * redrawn, newer candles are appended, and a series that moved is drawn again.
     */
    public void refreshChart() {
        if (model == null) {
            return;
        }
        List<GetCandlesResponse.Candle> candles = candleStore.getCandles();
        List<GetCandlesResponse.Candle> shown = model.getKLines();
        if (candles == null || candles.isEmpty()) {
            return;
        }
        int last = candles.size() - 1;
        boolean sameStart = !shown.isEmpty() && same(shown.get(0).start, candles.get(0).start);
        if (shown.isEmpty() || !sameStart || candles.size() < shown.size()) {
            model.setCandles(candles, interval, false);
            chartRenderer.setCandleData(model);
        } else if (candles.size() == shown.size()) {
            if (model.updateCandle(last, candles.get(last), interval, chartRenderer.getMainChart(), chartRenderer.getSubChart())) {
                chartRenderer.refreshVisibleRange(false, chartRenderer.getVisibleCount(), last);
            }
        } else {
            for (int i = shown.size(); i <= last; i++) {
                model.addCandle(candles.get(i), interval, i == last, chartRenderer.getMainChart(), chartRenderer.getSubChart());
            }
            chartRenderer.refreshVisibleRange(false, chartRenderer.getVisibleCount(), last);
        }
    }

    public static boolean same(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }
}
