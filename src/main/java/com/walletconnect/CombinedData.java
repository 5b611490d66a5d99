package com.walletconnect;

import com.github.mikephil.charting.data.ChartData;

/**
 * A combined chart's data: its bars (line provider), its candles (candle provider) and its
 * indicator lines, in that order among the chart's sets, so a highlight names the bars as set 0
 * and the candles as set 1.
 */
public class CombinedData extends ChartData {

    public LineEntryProvider lineProvider = new LineEntryProvider();
    public CandleEntryProvider candleProvider = new CandleEntryProvider();
    public DataSetList dataSetList = new DataSetList();

    public CombinedData() {
        super(null);
        notifyDataChanged();
    }

    public void setLineProvider(LineEntryProvider lineProvider) {
        this.lineProvider = lineProvider;
        notifyDataChanged();
    }

    public void setCandleProvider(CandleEntryProvider candleProvider) {
        this.candleProvider = candleProvider;
        notifyDataChanged();
    }

    public void setDataSetList(DataSetList dataSetList) {
        this.dataSetList = dataSetList;
        notifyDataChanged();
    }

    public LineEntryProvider getLineProvider() {
        return lineProvider;
    }

    public CandleEntryProvider getCandleProvider() {
        return candleProvider;
    }

    public DataSetList getDataSetList() {
        return dataSetList;
    }

    /** Lays the sets out again and measures the joint range. */
    public void notifyDataChanged() {
        dataSets.clear();
        dataSets.add(lineProvider.set);
        dataSets.add(candleProvider.set);
        dataSets.addAll(dataSetList);
        t();
    }
}
