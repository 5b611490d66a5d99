/*
 * Turns a market's K-lines into chart data sets and readout text. setCandles, addCandle,
 * updateCandle, clear and reset change kLines and then call rebuild, which recomputes every value
 * array and refills every set from kLines alone. switchTopIndicator and switchBottomIndicator put
 * the chosen sets into a chart's CombinedData and redraw it. showTopValues and showBottomValues
 * write one K-line's numbers into the chart's top marker view. The readouts index the value arrays
 * that rebuild fills, so they are only current once rebuild has run after the latest change to
 * kLines.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.myChart.BarBottomMarkerView;
import com.github.mikephil.charting.myChart.MyCombinedChart;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;

/**
 * The K-lines of a market and the indicators drawn from them. The top chart shows candles with
 * moving averages (indicator 0: MA5/10/30), exponential ones (1: EMA5/10/30), plain candles (2) or
 * the close as a line without candles (3). The middle chart shows volume bars with their MA5/10
 * (0), MACD 12/26/9 (1), KDJ 9/3/3 (2), RSI 6/12/24 (3) or Williams %R 6/10 (4). Entry x values are
 * K-line indexes; an indicator line starts where enough K-lines exist for it. The sets are made
 * once and refilled, so the charts holding them see each change.
 */
public class CandleDataSet2 {

    /**
     * A group's line i takes colour i mod 3, and show gives the marker this same array, so each
     * group's lines and the marker get the colours in the same order.
     */
    public static final int[] LINE_COLORS = {Color.rgb(247, 189, 51), Color.rgb(211, 84, 226), Color.rgb(64, 169, 255)};
    /**
     * Used for volume bars whose close is at or above the open, and for MACD bars at or above
     * zero; DOWN_COLOR is used for the rest.
     */
    public static final int UP_COLOR = Color.rgb(38, 166, 154);
    public static final int DOWN_COLOR = Color.rgb(239, 83, 80);

    public Context context;
    /**
     * Indicator codes as in the class comment. The readouts switch on these two fields; the
     * setters below only store them, while the switch methods also change the chart.
     */
    public int topIndicator;
    public int bottomIndicator;
    /**
     * Passed as both digit arguments of Amounts.formatOrEmpty for every price readout; indicator
     * readouts use fixed arguments instead.
     */
    public int pricePrecision = 4;
    /**
     * Picks the time-label pattern in rebuild: ONE_DAY and ONE_WEEK get a date only, any other
     * interval gets month, day and time.
     */
    public Interval interval = Interval.ONE_HOUR;
    /**
     * The single source every set and value array is derived from. getCandles and getKLines return
     * this same list, so edits made through them show only after the next rebuild.
     */
    public final List<GetCandlesResponse.Candle> kLines = new ArrayList<>();
    public final List<String> timeLabels = new ArrayList<>();

    /**
     * The sets below are final and refilled in place, so a chart that holds one keeps seeing it
     * after each rebuild.
     */
    public final CandleDataSet candleDataSet = new CandleDataSet(new ArrayList<>(), "K");
    public final LineChartDataSet[] maLines = lines("MA5", "MA10", "MA30");
    public final LineChartDataSet[] emaLines = lines("EMA5", "EMA10", "EMA30");
    public final LineChartDataSet[] macdLines = lines("DIF", "DEA");
    public final LineChartDataSet[] kdjLines = lines("K", "D", "J");
    public final LineChartDataSet[] rsiLines = lines("RSI6", "RSI12", "RSI24");
    public final LineChartDataSet[] wrLines = lines("WR6", "WR10");
    public final LineChartDataSet[] volumeLines = lines("MA5", "MA10");
    /**
     * As the first and only set that lines makes here, it takes the first colour.
     */
    public final LineChartDataSet timeLine = lines("Close")[0];
    public final BarDataSet macdBars = new BarDataSet(new ArrayList<>(), "MACD");
    public final BarDataSet volumeBars = new BarDataSet(new ArrayList<>(), "VOL");

    /** The indicator values by K-line index, null before a value exists. */
    public Double[][] maValues = new Double[3][0];
    /**
     * Rows: macdValues holds DIF, DEA and bar; kdjValues holds K, D and J. Each array has length 0
     * until the first rebuild, so price and value print "--" before then.
     */
    public Double[][] emaValues = new Double[3][0];
    public Double[][] macdValues = new Double[3][0];
    public Double[][] kdjValues = new Double[3][0];
    public Double[][] rsiValues = new Double[3][0];
    public Double[][] wrValues = new Double[2][0];
    public Double[][] volumeMaValues = new Double[2][0];

    public CandleDataSet2(Context context) {
        this.context = context;
    }

    /**
     * Makes one empty set per label in label order. The colour index wraps, so a fourth label
     * would reuse the first colour.
     */
    public static LineChartDataSet[] lines(String... labels) {
        LineChartDataSet[] sets = new LineChartDataSet[labels.length];
        for (int i = 0; i < labels.length; i++) {
            sets[i] = new LineChartDataSet(new ArrayList<>(), labels[i]);
            sets[i].a1(LINE_COLORS[i % LINE_COLORS.length]);
            sets[i].z1(1f);
            sets[i].C1(false);
            sets[i].b1(false);
            sets[i].f1(false);
        }
        return sets;
    }

    public void setTopChartSelector(int indicator) {
        this.topIndicator = indicator;
    }

    public void setBottomChartSelector(int indicator) {
        this.bottomIndicator = indicator;
    }

    public int getTopIndicator() {
        return topIndicator;
    }

    public int getBottomIndicator() {
        return bottomIndicator;
    }

    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
    }

    public List<GetCandlesResponse.Candle> getCandles() {
        return kLines;
    }

    public List<GetCandlesResponse.Candle> getKLines() {
        return kLines;
    }

    /** The K-line at the index, or null outside the list. */
    public GetCandlesResponse.Candle getKLine(int index) {
        // Both readouts rely on this null to skip an index that falls outside the list.
        return index < 0 || index >= kLines.size() ? null : kLines.get(index);
    }

    public List<String> getTimeLabels() {
        return timeLabels;
    }

    public CandleDataSet getCandleDataSet() {
        return candleDataSet;
    }

    public LineChartDataSet[] getMaLines() {
        return maLines;
    }

    public LineChartDataSet[] getEmaLines() {
        return emaLines;
    }

    public LineChartDataSet[] getMacdLines() {
        return macdLines;
    }

    public LineChartDataSet[] getKdjLines() {
        return kdjLines;
    }

    public LineChartDataSet[] getRsiLines() {
        return rsiLines;
    }

    public LineChartDataSet[] getWrLines() {
        return wrLines;
    }

    public LineChartDataSet[] getVolumeLines() {
        return volumeLines;
    }

    public LineChartDataSet getTimeLine() {
        return timeLine;
    }

    public BarDataSet getMacdBars() {
        return macdBars;
    }

    public BarDataSet getVolumeBars() {
        return volumeBars;
    }

    /** Replaces the K-lines (or, with append, adds them after the present ones). */
    public void setCandles(List<GetCandlesResponse.Candle> candles, Interval interval, boolean append) {
        // With append the old K-lines keep their indexes and the new ones follow; without it the
        // list starts empty.
        if (!append) {
            kLines.clear();
        }
        // A null interval keeps the previous one, which still decides the label pattern.
        if (interval != null) {
            this.interval = interval;
        }
        if (candles != null) {
            kLines.addAll(candles);
        }
        // Everything is recomputed from scratch, including the K-lines that were already there.
        rebuild();
    }

    /** Adds a K-line at the end; the newest one also moves the readouts to it. */
    public void addCandle(GetCandlesResponse.Candle candle, Interval interval, boolean last, MyCombinedChart mainChart, MyCombinedChart subChart) {
        if (interval != null) {
            this.interval = interval;
        }
        kLines.add(candle);
        rebuild();
        if (last) {
            // Only the newest K-line moves the readouts, to index size - 1.
            showTopValues(kLines.size() - 1, mainChart);
            showBottomValues(kLines.size() - 1, subChart);
        }
    }

    /**
     * Replaces the K-line at the index; true when its prices or volume changed (the charts then
     * need their range measured again). An index outside the list changes nothing.
     */
    public boolean updateCandle(int index, GetCandlesResponse.Candle candle, Interval interval, MyCombinedChart mainChart, MyCombinedChart subChart) {
        // A null candle or an out-of-range index returns false with nothing stored.
        if (candle == null || index < 0 || index >= kLines.size()) {
            return false;
        }
        GetCandlesResponse.Candle old = kLines.get(index);
        // Each value is compared through Amounts.toDecimal, not as text. start is not compared, so
        // a change to start alone stores the candle without a rebuild and leaves the time labels
        // as they were.
        boolean changed = !same(old.open, candle.open) || !same(old.close, candle.close) || !same(old.high, candle.high)
                || !same(old.low, candle.low) || !same(old.volume, candle.volume);
        // Stored even when unchanged, so the list always holds the newest object.
        kLines.set(index, candle);
        if (changed) {
            rebuild();
            showTopValues(index, mainChart);
            showBottomValues(index, subChart);
        }
        return changed;
    }

    public static boolean same(String a, String b) {
        return Amounts.toDecimal(a).compareTo(Amounts.toDecimal(b)) == 0;
    }

    public void clear() {
        kLines.clear();
        rebuild();
    }

    /** Forgets the K-lines, so the next ones are a first fill. */
    public void reset() {
        clear();
    }

    /** The top chart shows the indicator's lines, with candles unless it is the line view (3). */
    public void switchTopIndicator(boolean animate, MyCombinedChart chart, int indicator) {
        // Stored before the null check, so the readouts follow the new indicator even when there
        // is no chart data.
        topIndicator = indicator;
        CombinedData data = chart == null ? null : chart.getCombinedData();
        if (data == null) {
            return;
        }
        // Code 3 gets a provider built without a set, so no candles are drawn; every other code,
        // unknown ones included, draws candleDataSet.
        data.setCandleProvider(indicator == 3 ? new CandleEntryProvider() : new CandleEntryProvider(candleDataSet));
        // Code 2 and any unknown code get no lines, leaving plain candles.
        data.setDataSetList(list(indicator == 0 ? maLines : indicator == 1 ? emaLines : indicator == 3 ? new LineChartDataSet[]{timeLine} : new LineChartDataSet[0]));
        redraw(chart, animate);
    }

    /** The middle chart shows the indicator's bars (volume, MACD) and lines. */
    public void switchBottomIndicator(boolean animate, MyCombinedChart chart, int indicator) {
        bottomIndicator = indicator;
        CombinedData data = chart == null ? null : chart.getCombinedData();
        if (data == null) {
            return;
        }
        // MACD (1) gets the MACD bars, codes 2 to 4 get none, and 0 or any other code gets the
        // volume bars.
        data.setLineProvider(indicator == 1 ? new LineEntryProvider(macdBars)
                : indicator >= 2 && indicator <= 4 ? new LineEntryProvider() : new LineEntryProvider(volumeBars));
        // The fall-through to volumeLines keeps an unknown code consistent with the volume bars
        // chosen above.
        data.setDataSetList(list(indicator == 1 ? macdLines : indicator == 2 ? kdjLines : indicator == 3 ? rsiLines
                : indicator == 4 ? wrLines : volumeLines));
        redraw(chart, animate);
    }

    public static DataSetList list(LineChartDataSet[] sets) {
        DataSetList list = new DataSetList();
        for (LineChartDataSet set : sets) {
            list.add(set);
        }
        return list;
    }

    public static void redraw(MyCombinedChart chart, boolean animate) {
        // The chart must not be null; both callers return before this when it is.
        chart.y();
        if (animate) {
            chart.f(300);
        }
    }

    /** The top readout at the K-line: the indicator's values, or the K-line's prices. */
    public void showTopValues(int index, MyCombinedChart chart) {
        GetCandlesResponse.Candle k = getKLine(index);
        if (chart == null || k == null) {
            return;
        }
        // Code 2 and any unknown code fall to the default and show the K-line's open, high, low
        // and close.
        switch (topIndicator) {
            case 0:
                show(chart, "MA5:" + price(maValues[0], index), "MA10:" + price(maValues[1], index), "MA30:" + price(maValues[2], index));
                break;
            case 1:
                show(chart, "EMA5:" + price(emaValues[0], index), "EMA10:" + price(emaValues[1], index), "EMA30:" + price(emaValues[2], index));
                break;
            case 3:
                show(chart, "Close:" + Amounts.formatOrEmpty(k.close, pricePrecision, pricePrecision));
                break;
            default:
                show(chart, "O:" + Amounts.formatOrEmpty(k.open, pricePrecision, pricePrecision), "H:" + Amounts.formatOrEmpty(k.high, pricePrecision, pricePrecision),
                        "L:" + Amounts.formatOrEmpty(k.low, pricePrecision, pricePrecision), "C:" + Amounts.formatOrEmpty(k.close, pricePrecision, pricePrecision));
        }
    }

    /** The middle readout at the K-line, by the middle chart's indicator. */
    public void showBottomValues(int index, MyCombinedChart chart) {
        if (chart == null || getKLine(index) == null) {
            return;
        }
        // Code 0 and any unknown code show the volume readout, matching the bars that
        // switchBottomIndicator chose for them.
        switch (bottomIndicator) {
            case 1:
                show(chart, "MACD:" + value(macdValues[2], index), "DIF:" + value(macdValues[0], index), "DEA:" + value(macdValues[1], index));
                break;
            case 2:
                show(chart, "K:" + value(kdjValues[0], index), "D:" + value(kdjValues[1], index), "J:" + value(kdjValues[2], index));
                break;
            case 3:
                show(chart, "RSI6:" + value(rsiValues[0], index), "RSI12:" + value(rsiValues[1], index), "RSI24:" + value(rsiValues[2], index));
                break;
            case 4:
                show(chart, "WR6:" + value(wrValues[0], index), "WR10:" + value(wrValues[1], index));
                break;
            default:
                showVolumeValues(index, chart);
        }
    }

    /** The volume readout at the K-line: its volume and the volume's MA5 and MA10. */
    public void showVolumeValues(int index, MyCombinedChart chart) {
        GetCandlesResponse.Candle k = getKLine(index);
        if (chart == null || k == null) {
            return;
        }
        // The volume itself is formatted with 0 and 4 as digit arguments instead of
        // pricePrecision.
        show(chart, "VOL:" + Amounts.formatOrEmpty(k.volume, 0, 4), "MA5:" + value(volumeMaValues[0], index), "MA10:" + value(volumeMaValues[1], index));
    }

    public static void show(MyCombinedChart chart, String... texts) {
        BarBottomMarkerView marker = chart.topMarkerView;
        // With no top marker view the readout is dropped and the chart is not invalidated.
        if (marker == null) {
            return;
        }
        marker.setData(texts);
        marker.setColors(LINE_COLORS);
        chart.invalidate();
    }

    /**
     * Gives "--" where the window is not yet full; for example MA30 at index 10 is null.
     */
    public String price(Double[] values, int index) {
        return index < values.length && values[index] != null ? Amounts.formatOrEmpty(values[index], pricePrecision, pricePrecision) : "--";
    }

    public static String value(Double[] values, int index) {
        return index < values.length && values[index] != null ? Amounts.formatOrEmpty(values[index], 2, 4) : "--";
    }

    /** Computes the time labels, the candles, every indicator and refills the sets. */
    public void rebuild() {
        int n = kLines.size();
        double[] close = new double[n], high = new double[n], low = new double[n], volume = new double[n];
        timeLabels.clear();
        List<CandleEntry> candles = new ArrayList<>();
        List<Entry> closes = new ArrayList<>();
        List<Entry> volumes = new ArrayList<>();
        // Colours are cleared and then added in the same loop as the entries, so colour i belongs
        // to bar i.
        volumeBars.colors.clear();
        for (int i = 0; i < n; i++) {
            GetCandlesResponse.Candle k = kLines.get(i);
            close[i] = Amounts.toDecimal(k.close).doubleValue();
            high[i] = Amounts.toDecimal(k.high).doubleValue();
            low[i] = Amounts.toDecimal(k.low).doubleValue();
            volume[i] = Amounts.toDecimal(k.volume).doubleValue();
            // open is read only as a float, for the candle and the bar colour; it is not kept in
            // an array like the other prices.
            float open = Amounts.toDecimal(k.open).floatValue();
            candles.add(new CandleEntry(i, (float) high[i], (float) low[i], open, (float) close[i]));
            closes.add(new Entry(i, (float) close[i]));
            volumes.add(new Entry(i, (float) volume[i]));
            // A close equal to the open counts as up.
            volumeBars.colors.add(close[i] >= open ? UP_COLOR : DOWN_COLOR);
            // A missing start is formatted as time 0.
            long start = k.start == null ? 0L : k.start;
            timeLabels.add(DateFormatUtils.formatWithPattern(start, interval == Interval.ONE_DAY || interval == Interval.ONE_WEEK ? "yyyy/MM/dd" : "MM/dd HH:mm"));
        }
        refill(candleDataSet, candles);
        refill(timeLine, closes);
        refill(volumeBars, volumes);

        // These periods serve both MA and EMA; the RSI periods are picked by the same index i.
        int[] maDays = {5, 10, 30};
        for (int i = 0; i < 3; i++) {
            maValues[i] = ma(close, maDays[i]);
            emaValues[i] = ema(close, maDays[i]);
            rsiValues[i] = rsi(close, new int[]{6, 12, 24}[i]);
            fill(maLines[i], maValues[i]);
            fill(emaLines[i], emaValues[i]);
            fill(rsiLines[i], rsiValues[i]);
        }
        // Replaced as whole arrays, unlike maValues, whose rows are replaced one at a time.
        macdValues = macd(close, 12, 26, 9);
        kdjValues = kdj(close, high, low, 9);
        for (int i = 0; i < 2; i++) {
            wrValues[i] = wr(close, high, low, new int[]{6, 10}[i]);
            volumeMaValues[i] = ma(volume, new int[]{5, 10}[i]);
            fill(macdLines[i], macdValues[i]);
            fill(wrLines[i], wrValues[i]);
            fill(volumeLines[i], volumeMaValues[i]);
        }
        for (int i = 0; i < 3; i++) {
            fill(kdjLines[i], kdjValues[i]);
        }
        List<Entry> bars = new ArrayList<>();
        macdBars.colors.clear();
        // Every index has a MACD bar, because ema fills all indexes, so this unboxing never meets
        // a null.
        for (int i = 0; i < n; i++) {
            bars.add(new Entry(i, macdValues[2][i].floatValue()));
            macdBars.colors.add(macdValues[2][i] >= 0 ? UP_COLOR : DOWN_COLOR);
        }
        refill(macdBars, bars);
    }

    public static <T extends Entry> void refill(DataSet<T> set, List<T> entries) {
        // Entries change but the set object stays the same, so charts already holding it see the
        // new data.
        set.entries.clear();
        set.entries.addAll(entries);
        set.X0();
    }

    /**
     * Null values are skipped and x stays the K-line index; for example MA30 over 40 K-lines gives
     * 11 entries, at x 29 to 39.
     */
    public static void fill(LineChartDataSet line, Double[] values) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                entries.add(new Entry(i, values[i].floatValue()));
            }
        }
        refill(line, entries);
    }

    /** The mean of the last n values; null before n values exist. */
    public static Double[] ma(double[] values, int n) {
        // A running sum adds each new value and drops the one n back. For n = 3 and values 1, 2,
        // 3, 4: index 2 gives 6 / 3 = 2.0, and index 3 gives (6 + 4 - 1) / 3 = 3.0.
        Double[] out = new Double[values.length];
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            if (i >= n) {
                sum -= values[i - n];
            }
            if (i >= n - 1) {
                out[i] = sum / n;
            }
        }
        return out;
    }

    /** The exponential mean with weight 2 / (n + 1), starting from the first value. */
    public static Double[] ema(double[] values, int n) {
        Double[] out = new Double[values.length];
        // For n = 5, k is 1/3; for values 10 and 16 the second output is 10 + (16 - 10) / 3 = 12.
        // An empty input returns an empty array without reading values[0].
        double k = 2.0 / (n + 1);
        for (int i = 0; i < values.length; i++) {
            out[i] = i == 0 ? values[0] : out[i - 1] + k * (values[i] - out[i - 1]);
        }
        return out;
    }

    /** DIF (fast EMA less slow EMA), DEA (the EMA of DIF) and the bar, 2 × (DIF - DEA). */
    public static Double[][] macd(double[] close, int fast, int slow, int signal) {
        Double[] fastEma = ema(close, fast), slowEma = ema(close, slow);
        double[] dif = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            // Because ema seeds from the first value, DIF is 0 at index 0 and every index has a
            // value, unlike ma.
            dif[i] = fastEma[i] - slowEma[i];
        }
        Double[] dea = ema(dif, signal);
        Double[] difs = new Double[close.length], bars = new Double[close.length];
        for (int i = 0; i < close.length; i++) {
            difs[i] = dif[i];
            // For example DIF 0.5 and DEA 0.3 give a bar of 2 × 0.2 = 0.4.
            bars[i] = 2 * (dif[i] - dea[i]);
        }
        return new Double[][]{difs, dea, bars};
    }

    /**
     * K, D and J over n K-lines: RSV = (close - lowest) / (highest - lowest) × 100 (50 when flat),
     * K = 2/3 K' + 1/3 RSV, D = 2/3 D' + 1/3 K from 50, J = 3K - 2D.
     */
    public static Double[][] kdj(double[] close, double[] high, double[] low, int n) {
        Double[] k = new Double[close.length], d = new Double[close.length], j = new Double[close.length];
        double prevK = 50, prevD = 50;
        for (int i = 0; i < close.length; i++) {
            double highest = high[i], lowest = low[i];
            // The window is clipped at index 0, so early K-lines use fewer than n, whereas wr
            // outputs nothing before index n - 1.
            for (int m = Math.max(0, i - n + 1); m <= i; m++) {
                highest = Math.max(highest, high[m]);
                lowest = Math.min(lowest, low[m]);
            }
            // For a high of 110, a low of 100 and a close of 104, RSV is 40. From 50, K = 33.33 +
            // 13.33 = 46.67, D = 33.33 + 15.56 = 48.89, and J = 140 - 97.78 = 42.22.
            double rsv = highest == lowest ? 50 : (close[i] - lowest) / (highest - lowest) * 100;
            prevK = prevK * 2 / 3 + rsv / 3;
            prevD = prevD * 2 / 3 + prevK / 3;
            k[i] = prevK;
            d[i] = prevD;
            j[i] = 3 * prevK - 2 * prevD;
        }
        return new Double[][]{k, d, j};
    }

    /** RSI over n changes: mean gain / (mean gain + mean loss) × 100, from the n-th change on. */
    public static Double[] rsi(double[] close, int n) {
        Double[] out = new Double[close.length];
        double gain = 0, loss = 0;
        for (int i = 1; i < close.length; i++) {
            double change = close[i] - close[i - 1];
            double up = Math.max(change, 0), down = Math.max(-change, 0);
            // The first n changes build a plain mean; from change n + 1 on, the old mean keeps
            // weight n - 1 against the new change. For n = 6 that means gain = (gain × 5 + up) /
            // 6.
            if (i <= n) {
                gain += up / n;
                loss += down / n;
            } else {
                gain = (gain * (n - 1) + up) / n;
                loss = (loss * (n - 1) + down) / n;
            }
            // The first value is at index n, since index 0 has no change. With no gains and no
            // losses the result is 50.
            if (i >= n) {
                out[i] = gain + loss == 0 ? 50 : gain / (gain + loss) * 100;
            }
        }
        return out;
    }

    /** Williams %R over n K-lines: (highest - close) / (highest - lowest) × 100. */
    public static Double[] wr(double[] close, double[] high, double[] low, int n) {
        Double[] out = new Double[close.length];
        // Indexes before n - 1 stay null, so the readouts show "--" there.
        for (int i = n - 1; i < close.length; i++) {
            double highest = high[i], lowest = low[i];
            for (int m = i - n + 1; m <= i; m++) {
                highest = Math.max(highest, high[m]);
                lowest = Math.min(lowest, low[m]);
            }
            // A flat window gives 0. For a high of 12, a low of 8 and a close of 11, the result is
            // (12 - 11) / 4 × 100 = 25.
            out[i] = highest == lowest ? 0 : (highest - close[i]) / (highest - lowest) * 100;
        }
        return out;
    }
}
