package com.walletconnect;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * The indicator lines a combined chart draws over its candles or bars.
 */
public class DataSetList extends ArrayList<DataSet<? extends Entry>> {

    /** The lines changed: their ranges are measured again. */
    public void notifyDataChanged() {
        for (DataSet<? extends Entry> set : this) {
            set.X0();
        }
    }
}
