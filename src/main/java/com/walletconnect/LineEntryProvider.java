package com.walletconnect;

import com.github.mikephil.charting.data.BarDataSet;

import java.util.ArrayList;

/**
 * The bars (volumes, MACD) a combined chart draws under its lines; none when made without a set.
 */
public class LineEntryProvider {

    public final BarDataSet set;

    public LineEntryProvider() {
        this(new BarDataSet(new ArrayList<>(), "bars"));
    }

    public LineEntryProvider(BarDataSet set) {
        this.set = set;
    }

    public void notifyDataChanged() {
        set.X0();
    }
}
