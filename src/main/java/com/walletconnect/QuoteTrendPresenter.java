/*
 * Drives a token price chart. It fetches candles for the chosen time range, turns them into evenly
 * spaced points, and draws them with price and percent-change text. The range buttons call
 * selectRange, which restyles the buttons and calls requestQuoteTrend. The response is merged by
 * insertCandles into the shared candles list and drawn by renderChartData. Live quotes arrive
 * through setQuote and onTokenUpdate. Tapping a chart point replaces the shown price with that
 * point's value until the selection is cleared.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.myChart.ValueMarketView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensQuoteTrendResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class QuoteTrendPresenter extends BasePresenter<DexTokenDetailActivity> {
    /**
     * Current range key: RANGE_ONE_HOUR, RANGE_ONE_DAY, RANGE_ONE_WEEK or RANGE_ONE_MONTH. It is
     * compared case-insensitively everywhere.
     */
    public String quoteRange;
    public String percentChange;
    /**
     * Latest quoted price as a string. It starts at "0" and is the base for the change shown when
     * a chart point is selected.
     */
    public String price = "0";
    /**
     * Chart points in time order. A point's index is its chart x value and its timeLabels index.
     * insertCandles changes the list in place, and each new request empties it.
     */
    public List<SupportTokensQuoteTrendResponse.Candle> candles = new ArrayList<>();
    /**
     * The in-flight trend request. It is cancelled before a new one starts and set to null once a
     * response or an error arrives.
     */
    public Subscription2 subscription;
    /**
     * True while a chart point is selected. While true, setQuote does not overwrite the price
     * text.
     */
    public boolean valueSelected;
    /**
     * X-axis labels, one per candle, rebuilt on each render.
     */
    public List<String> timeLabels;
    /**
     * Change value stored when updateChangeColor runs before the chart has data. renderChartData
     * applies it once the data set exists.
     */
    public double lastPercentChange = 0d;

    /**
     * Binds the buttons, then sets up the chart and the initial day range. No request is started
     * here.
     */
    public QuoteTrendPresenter(DexTokenDetailActivity v, Context c) {
        super(v, c);
        bindRangeButtons();
        setupChart();
    }

    private void bindRangeButtons() {
        //小时范围
        view.binding.rangeHourButton.setOnClickListener(this::onHourRangeClicked);
        //天范围
        view.binding.rangeDayButton.setOnClickListener(this::onDayRangeClicked);
        //周范围
        view.binding.rangeWeekButton.setOnClickListener(this::onWeekRangeClicked);
        //月范围
        view.binding.rangeMonthButton.setOnClickListener(this::onMonthRangeClicked);
    }

    public final void onMonthRangeClicked(View v) {
        // Each range handler ignores rapid repeat taps and taps on the range already shown, so a
        // refetch happens only on a real change.
        if (ClickUtils.isFastDoubleClick())
            return;
        if (quoteRange.equalsIgnoreCase("RANGE_ONE_MONTH"))
            return;
        selectRange("RANGE_ONE_MONTH");
    }

    private void onHourRangeClicked(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;
        if (quoteRange.equalsIgnoreCase("RANGE_ONE_HOUR"))
            return;
        selectRange("RANGE_ONE_HOUR");

    }

    private void onDayRangeClicked(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;
        if (quoteRange.equalsIgnoreCase("RANGE_ONE_DAY"))
            return;
        selectRange("RANGE_ONE_DAY");
    }

    private void onWeekRangeClicked(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;
        if (quoteRange.equalsIgnoreCase("RANGE_ONE_WEEK"))
            return;
        selectRange("RANGE_ONE_WEEK");
    }

    private void setupChart() {
        // Must be set before any click handler runs, because the handlers call equalsIgnoreCase on
        // it.
        quoteRange = "RANGE_ONE_DAY";
        view.binding.lineChart.setDrawGridBackground(false);

        view.binding.lineChart.setDragEnabled(false);

        view.binding.lineChart.setScaleEnabled(false);

        view.binding.lineChart.setShowDefaultBg(false);

        view.binding.lineChart.getXAxis().g(true);
        view.binding.lineChart.getAxisLeft().g(false);

        //右侧
        YAxis yAxis = view.binding.lineChart.getAxisRight();
        yAxis.M(true);
        yAxis.L(false);
        yAxis.N(true);
        yAxis.setLabelCount(5, true);   // force 5 labels
        yAxis.h(ResourceUtils.getColor(R.color.line_text_color));
        yAxis.P(ResourceUtils.getColor(R.color.line_chart_background));
        yAxis.i(11f);
        yAxis.Q(0.5f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        view.binding.lineChart.setHighLightMode(0);
        view.binding.lineChart.X(0, DimenUtils.dp2px(context, 24), 0, DensityUtil.dp2px(context, 16));


        ValueMarketView mv = new ValueMarketView(context);
        mv.setChartView(view.binding.lineChart);
        mv.d();
        view.binding.lineChart.setMarker(mv);


        timeLabels = new ArrayList<>();

        // x values are candle indices, labelled with the candle's time
        view.binding.lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                if (value >= timeLabels.size() || value < 0)
                    return "";
                return timeLabels.get((int) value);
            }
        });

        view.binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
                valueSelected = false;
                refreshPriceText();
            }

            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // Shows the selected point's price and its change against the current live price.
                if (candles == null || candles.size() == 0)
                    return;
                // Ignores selections whose index lies past the end of the candle list.
                if ((int) entry.f() >= candles.size())
                    return;
                SupportTokensQuoteTrendResponse.Candle candle = candles.get((int) entry.f());
                valueSelected = true;
                applyPriceQuote(price, candle.price);
            }
        });

        XAxis xAxis = view.binding.lineChart.getXAxis();
        xAxis.M(true);
        xAxis.L(true);
        xAxis.N(true);
        xAxis.setLabelCount(4, true);
        xAxis.h(ResourceUtils.getColor(R.color.line_text_color));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//绘制在底部
        xAxis.P(ResourceUtils.getColor(R.color.line_chart_background));
        xAxis.Q(0.5f);
        xAxis.T(0.5f);
        xAxis.l(3, 6, 0);
        xAxis.U(0.5f);
        xAxis.a0(true);
        xAxis.O(true);
        xAxis.b0(true);


        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                if (value >= timeLabels.size() || value < 0)
                    return "";
                return timeLabels.get((int) value);
            }
        });
    }

    /**
     * Step between chart points in seconds: hour 60, day 300, week 900, month 3600. Unknown keys
     * fall back to the hour step.
     */
    public int getRangeSeconds(String range) {
        switch (range) {
            case "RANGE_ONE_HOUR":
            default:
                return 60;
            case "RANGE_ONE_DAY":
                return 5 * 60;
            case "RANGE_ONE_WEEK":
                return 15 * 60;
            case "RANGE_ONE_MONTH":
                return 60 * 60;
        }
    }

    /**
     * Percent change from lastPrice to cur, done with the string arithmetic helpers: (cur -
     * lastPrice) / lastPrice * 100. For example, 100 to 105 gives 5. The result is shown with cur
     * as the price.
     */
    private void applyPriceQuote(String lastPrice, String cur) {
        String percent = AddressFormatter.subtractFormatted(cur, lastPrice);
        percent = AddressFormatter.divideStrings(percent, lastPrice);
        percent = AddressFormatter.multiplyStrings(percent, "100");
        updatePriceText(cur, percent);
    }

    /**
     * With fewer than two candles this clears the chart and shows the empty view. Otherwise each
     * candle becomes a point with x = its index and y = its parsed price.
     */
    private void renderChartData() {
        view.binding.loadingView.setVisibility(View.GONE);
        if (candles == null || candles.size() < 2) {
            clearChart();
            view.binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        view.binding.emptyView.setVisibility(View.GONE);
        timeLabels.clear();
        List<Entry> values = new ArrayList<Entry>();
        for (int f = 0; f < candles.size(); f++) {
            values.add(new Entry((float) f, AddressFormatter.parseFloatOrNull(candles.get(f).price).floatValue()));
            // Hour and day ranges are labelled with date and time; week and month with date only.
            if (quoteRange.equalsIgnoreCase("RANGE_ONE_HOUR") || quoteRange.equalsIgnoreCase("RANGE_ONE_DAY")) {
                timeLabels.add(DateFormatUtils.formatMillisWithPattern(candles.get(f).timestamp, "MM/dd HH:mm"));
            } else
                timeLabels.add(DateFormatUtils.formatMillisWithPattern(candles.get(f).timestamp, "MM/dd"));
        }

        boolean shouldAnimateData = false;
        // An existing data set is reused with the new values and gets duration 0. Only the first
        // build creates and styles a new set and gets 1000.
        if (view.binding.lineChart.getData() != null &&
                view.binding.lineChart.getData().g() > 0) {
            LineDataSet set1 = (LineDataSet) view.binding.lineChart.getData().f(0);
            set1.m1(values);
            set1.X0();
            view.binding.lineChart.getData().t();
            view.binding.lineChart.y();
            shouldAnimateData = false;
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "DataSet 1");
            set1.b1(false);

            set1.a1(ResourceUtils.getColor(R.color.line_chart_up_color));
            set1.B1(ResourceUtils.getColor(2131100704));
            set1.z1(2f);
            set1.C1(false);
            set1.e1(false);
            set1.D1(false);
            set1.setMode(LineDataSet.Mode.USE_PATH);
            set1.v1(true);
            set1.y1(ResourceUtils.getDrawable(R.drawable.quote_trend_background_green));
            set1.w1(255);
            set1.f1(true);

            set1.q1(false);
            set1.r1(false);
            set1.t1(true);
            set1.s1(DimenUtils.dp2px(context, 3));
            set1.o1(ResourceUtils.getColor(R.color.line_chart_up_color));
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            view.binding.lineChart.setData(data);
            view.binding.lineChart.y();
            shouldAnimateData = true;
        }

        // Applies a change value that arrived before the data set existed.
        updateChangeColor(lastPercentChange);

        int animateDuration = shouldAnimateData ? 1000 : 0;
        view.binding.lineChart.f(animateDuration);
    }

    /**
     * The sign of the change picks one of two sets of fill and line colours, and
     * ResourceUtils.colorReversed inverts that choice. With no chart data the value is only
     * stored.
     */
    private void updateChangeColor(double percentChange) {
        if (view.binding.lineChart.getData() == null) {
            lastPercentChange = percentChange;
            return;
        }
        LineDataSet set1 = (LineDataSet) view.binding.lineChart.getData().f(0);
        if (set1 == null)
            return;
        if (percentChange < 0 && !ResourceUtils.colorReversed ||
                percentChange >= 0 && ResourceUtils.colorReversed) {
            set1.y1(ResourceUtils.getDrawable(R.drawable.quote_trend_background_green));
            set1.o1(ResourceUtils.getColor(R.color.line_chart_up_color));
            set1.a1(ResourceUtils.getColor(R.color.line_chart_up_color));
        } else {
            set1.y1(ResourceUtils.getDrawable(R.drawable.quote_trend_background_red));
            set1.o1(ResourceUtils.getColor(R.color.line_chart_down_color));
            set1.a1(ResourceUtils.getColor(R.color.line_chart_down_color));
        }
    }

    /**
     * Resets the chart, the selection and the candles. It cancels any earlier request so its
     * response cannot land in the new range, then fetches for the current contract, token id,
     * currency and range.
     */
    public void requestQuoteTrend() {
        view.binding.loadingView.setVisibility(View.VISIBLE);
        view.binding.emptyView.setVisibility(View.GONE);
        clearChart();
        valueSelected = false;
        candles.clear();
        if (null != subscription) {
            if (!subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
        subscription = ApiClient.getInstance(context).getApi().getSupportTokensQuoteTrend(view.contractAddress, view.cmcTokenId,
                CurrencyFormatter.getCurrency(context).toString(), quoteRange)
                .I(Schedulers.c()).v(AndroidSchedulers.b())
                .G(new Subscriber2<BaseResponseV3<SupportTokensQuoteTrendResponse>>() {
                    @Override
                    public void onNext(BaseResponseV3<SupportTokensQuoteTrendResponse> response) {
                        // A failed or empty response still reaches renderChartData, which finds no
                        // candles and shows the empty view.
                        if (ActivityStatusUtils.isSuccess(response)) {
                            if (response.getData() != null && response.getData().data != null) {
                                // The candle list was emptied when the request began, so the
                                // fetched candles go in from position 0.
                                insertCandles(response.getData().getCandles(), 0);
                            }
                        }
                        view.hideOverlay();
                        unsubscribe();
                        renderChartData();
                        subscription = null;
                    }

                    @Override
                    public void onCompleted() {
                        view.showDefaultOverlay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loader gives way to the empty view; the chart was already
                        // cleared when the request began.
                        view.hideOverlay();
                        unsubscribe();
                        subscription = null;
                        view.binding.loadingView.setVisibility(View.GONE);
                        view.binding.emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * An empty price shows "--" in the zero-change colour. Otherwise the change is formatted to
     * two decimals and "-0.00" becomes "0.00". A positive change gets a leading "+", a negative
     * one keeps its own sign, and zero shows "0%". Any exception shows "--" as the price and a
     * blank change.
     */
    public final void updatePriceText(String percentPrice, String percentChange) {
        if (!StringUtils2.isNotEmpty(percentPrice)) {
            view.binding.priceText.setTextColor(ResourceUtils.getChangeColor(0));
            view.binding.changeText.setTextColor(ResourceUtils.getChangeColor(0));
            view.binding.priceText.setText("--");
            view.binding.changeText.setText("--");
            return;
        }
        try {
            double changeValue = AddressFormatter.parseDoubleOrZero(percentChange);
            view.binding.changeText.setTextColor(ResourceUtils.getChangeColor(changeValue));
            StringBuffer sb = new StringBuffer();
            String value = AddressFormatter.formatRange(percentChange, 2, 2);
            if (value.equals("-0.00"))
                value = "0.00";
            if (changeValue > 0) {
                sb.append("+");
                sb.append(value + "%");
            } else if (changeValue < 0) {
                sb.append(value + "%");
            } else {
                sb.append("0%");
            }

            // A change that formats to 0.00 is styled as zero, so a tiny value cannot change the
            // chart colours.
            updateChangeColor(value.equals("0.00") ? 0d : changeValue);

            view.binding.changeText.setText(sb.toString());
            // The price gets the currency symbol as prefix and is passed through truncateTo with
            // 18.
            view.binding.priceText.setText(CurrencyFormatter.getCurrencySymbol(context) + AddressFormatter.truncateTo(percentPrice,18));
        } catch (Exception e) {
            view.binding.priceText.setText("--");
            view.binding.changeText.setText("");
        }
    }


    /**
     * Stores the live quote. The text is not refreshed while a point is selected, so the selected
     * value stays visible. onNothingSelected later redraws from these fields.
     */
    public void setQuote(String percentPrice, String percentChange) {
        this.percentChange = percentChange;
        this.price = percentPrice;
        if (!valueSelected) {
            refreshPriceText();
        }
    }

    public void refreshPriceText() {
        updatePriceText(price, percentChange);
    }

    /**
     * Adds a live tick only when a trend is already loaded. insertCandles either overwrites the
     * last point's price (same step) or adds snapped, gap-filled points at the end.
     */
    public void onTokenUpdate(SupportTokensResponse.SupportToken token) {
        if (ListUtils.isEmpty(candles))
            return;
        SupportTokensQuoteTrendResponse.Candle candle = new SupportTokensQuoteTrendResponse.Candle();
        candle.timestamp = token.timestamp;
        candle.price = token.price;
        candle.percentChange24H = token.percentChange24H;
        candle.marketCap = token.marketCap;
        insertCandles(Arrays.asList(candle), candles.size());
        renderChartData();
    }

    /**
     * Highlights only the button for the given range, refreshes the text and refetches. The click
     * handlers skip this for the range already shown.
     */
    public void selectRange(String range) {
        quoteRange = range;
        view.binding.rangeHourButton.setTextColor(range.equalsIgnoreCase("RANGE_ONE_HOUR") ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.line_text_color));
        view.binding.rangeHourButton.setBackgroundColor(range.equalsIgnoreCase("RANGE_ONE_HOUR") ? ResourceUtils.getColor(R.color.card) : ResourceUtils.getColor(R.color.quote_range_default_background_color));

        view.binding.rangeDayButton.setTextColor(range.equalsIgnoreCase("RANGE_ONE_DAY") ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.line_text_color));
        view.binding.rangeDayButton.setBackgroundColor(range.equalsIgnoreCase("RANGE_ONE_DAY") ? ResourceUtils.getColor(R.color.card) : ResourceUtils.getColor(R.color.quote_range_default_background_color));

        view.binding.rangeWeekButton.setTextColor(range.equalsIgnoreCase("RANGE_ONE_WEEK") ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.line_text_color));
        view.binding.rangeWeekButton.setBackgroundColor(range.equalsIgnoreCase("RANGE_ONE_WEEK") ? ResourceUtils.getColor(R.color.card) : ResourceUtils.getColor(R.color.quote_range_default_background_color));

        view.binding.rangeMonthButton.setTextColor(range.equalsIgnoreCase("RANGE_ONE_MONTH") ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.line_text_color));
        view.binding.rangeMonthButton.setBackgroundColor(range.equalsIgnoreCase("RANGE_ONE_MONTH") ? ResourceUtils.getColor(R.color.card) : ResourceUtils.getColor(R.color.quote_range_default_background_color));
        refreshPriceText();
        requestQuoteTrend();
    }

    public void clearChart() {
        view.binding.lineChart.r(null, false);
        view.binding.lineChart.i();
    }

    // Inserts the given candles (newest first) at location, snapping their times to the range step
    // and filling gaps with copies so the points stay evenly spaced.
    public final void insertCandles(List<SupportTokensQuoteTrendResponse.Candle> candles, int location) {
        // Step in milliseconds, the unit of the candle timestamps; for example, the day range
        // gives 300000.
        int rangeSec = getRangeSeconds(quoteRange) * 1000;
        // Clamps location into 0..size so the list inserts cannot go out of bounds.
        if (location > this.candles.size())
            location = this.candles.size();
        if (location < 0)
            location = 0;


        long lastTime = -1;
        // Walks from the end of the input to its start, so each inserted point is later than the
        // one before.
        for (int i = candles.size() - 1; i >= 0; i--) {
            SupportTokensQuoteTrendResponse.Candle candle = candles.get(i);
            // For the first input candle, the gap reference becomes the newest stored candle,
            // wherever location is. With an empty list it stays -1.
            if (this.candles.size() > 0 && i == candles.size() - 1) {
                lastTime = this.candles.get(this.candles.size() - 1).timestamp;
            }
            long curTime = candle.timestamp;
            if (StringUtils2.isEmpty(candle.price))
                continue;

            // A candle at least one step after lastTime becomes a new point. A closer one only
            // updates the price of the point before location.
            if (lastTime + rangeSec <= curTime) {
                int index = 2;
                // Snaps the time down onto lastTime + k * step. With lastTime 0, step 300000 and
                // time 700000: index 2 gives 600000, which is not above it, and index 3 gives
                // 900000, so index falls back to 2 and the time becomes 600000. A gap of 599 steps
                // or more leaves the time as it is.
                for (; index < 10 * 60; index++) {
                    if (curTime < lastTime + rangeSec * index) {
                        index--;
                        candle.timestamp = lastTime + rangeSec * index;
                        curTime = candle.timestamp;
                        break;
                    }
                }

                // Missing steps are filled with copies of the new candle. With lastTime 0 and the
                // time snapped to 600000, one filler goes in at 300000. There is no filling when
                // the list started empty.
                if (lastTime != -1) {
                    long fillTime = lastTime + rangeSec;
                    while (fillTime < curTime) {
                        SupportTokensQuoteTrendResponse.Candle fillCandle = copyCandle(candle);
                        fillCandle.timestamp = fillTime;
                        fillTime += rangeSec;
                        this.candles.add(location, fillCandle);
                        location++;
                    }
                }


                copyCandle(candle);
                this.candles.add(location, candle);
                location++;
            } else {
                SupportTokensQuoteTrendResponse.Candle modifyCandle;
                // With location 0 there is no earlier point, so the first stored candle takes the
                // price.
                if (location == 0) {
                    modifyCandle = this.candles.get(0);
                } else {
                    modifyCandle = this.candles.get(location - 1);
                }
                modifyCandle.price = candle.price;
            }
            // The next candle is measured from this time, snapped or not.
            lastTime = curTime;
        }

        // Checks where the new points meet the points after location. An equal timestamp drops the
        // following duplicate. An earlier one runs a fill loop that uses the candle before
        // location as its template.
        if (location < this.candles.size() && location > 0) {
            long lastItemTime = this.candles.get(location - 1).timestamp;
            long firstNewItemTime = this.candles.get(location).timestamp;
            if (lastItemTime == firstNewItemTime)
                this.candles.remove(location);
            else if (lastItemTime <= firstNewItemTime) {
                SupportTokensQuoteTrendResponse.Candle modifyCandle = this.candles.get(location - 1);
                long fillTime = lastTime + rangeSec;
                while (fillTime < lastItemTime) {
                    SupportTokensQuoteTrendResponse.Candle fillCandle = copyCandle(modifyCandle);
                    fillCandle.timestamp = fillTime;
                    fillTime += rangeSec;
                    this.candles.add(location, fillCandle);
                    location++;
                }
            }
        }
    }

    /**
     * Copies a candle field by field, so fillers can take their own timestamps without changing
     * the template.
     */
    public final SupportTokensQuoteTrendResponse.Candle copyCandle(SupportTokensQuoteTrendResponse.Candle candle) {
        SupportTokensQuoteTrendResponse.Candle candle2 = new SupportTokensQuoteTrendResponse.Candle();
        candle2.timestamp = candle.timestamp;
        candle2.price = candle.price;
        candle2.volume24H = candle.volume24H;
        candle2.volumeChange24H = candle.volumeChange24H;
        candle2.percentChange1H = candle.percentChange1H;
        candle2.percentChange24H = candle.percentChange24H;
        candle2.percentChange7D = candle.percentChange7D;
        candle2.percentChange30D = candle.percentChange30D;
        candle2.marketCap = candle.marketCap;
        return candle2;
    }

}
