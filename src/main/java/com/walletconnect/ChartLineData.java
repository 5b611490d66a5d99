package com.walletconnect;

import java.util.List;

/**
 * A line chart's data under the short names the fill formatter calls: p() its highest y value,
 * r() its lowest.
 */
public class ChartLineData extends LineData {
    public ChartLineData(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }

    public float p() {
        return yMax;
    }

    public float r() {
        return yMin;
    }
}
