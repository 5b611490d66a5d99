/*
 * Stand-in for the chart library (MPAndroidChart, not served): the data of a line chart, its line
 * sets (LineChartDataSet).
 */
package com.walletconnect;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public class LineChartData extends ChartData {

    public LineChartData(List<?> dataSets) {
        super(dataSets);
    }
}
