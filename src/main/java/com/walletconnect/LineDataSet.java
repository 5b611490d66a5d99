package com.walletconnect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A line data set (LineChartDataSet) with its drawing mode named as the trend charts set it.
 */
public class LineDataSet extends LineChartDataSet implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER, USE_PATH }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        E1(LineChartDataSet.a.valueOf(mode.name()));
    }
}
