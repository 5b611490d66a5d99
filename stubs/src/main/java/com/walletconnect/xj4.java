/*
 * Stand-in for the chart library (MPAndroidChart, not served): the data of a line chart, its line
 * sets (zj4).
 */
package com.walletconnect;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public class xj4 extends ChartData {

    public xj4(List<?> dataSets) {
        super(dataSets);
    }
}
