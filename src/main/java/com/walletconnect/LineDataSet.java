package com.walletconnect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A line data set (zj4) with its drawing mode named as the trend charts set it.
 */
public class LineDataSet extends zj4 implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER, USE_PATH }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        E1(zj4.a.valueOf(mode.name()));
    }
}
