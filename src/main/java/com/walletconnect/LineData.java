package com.walletconnect;

import java.util.List;

/**
 * A line chart's data (xj4) made from its line sets.
 */
public class LineData extends xj4 {

    public LineData(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }
}
