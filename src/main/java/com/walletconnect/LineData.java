package com.walletconnect;

import java.util.List;

/**
 * A line chart's data (LineChartData) made from its line sets.
 */
public class LineData extends LineChartData {

    public LineData(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }
}
