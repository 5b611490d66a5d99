package com.walletconnect;

/**
 * A line chart as its fill formatter reads it: the y range it shows and its line data.
 */
public interface LineDataProvider {
    float getYChartMax();

    float getYChartMin();

    ChartLineData getLineData();
}
