/*
 * Stand-in for the chart library (MPAndroidChart, not served): the data sets a chart shows and
 * their joint x/y range (t recomputes it); f gives a set by index, g their count.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData {

    public final List<DataSet<? extends Entry>> dataSets = new ArrayList<>();
    public float xMin, xMax, yMin, yMax;

    /** Takes the sets as the callers type them (the chart's data-set interfaces); each is a DataSet. */
    @SuppressWarnings("unchecked")
    public ChartData(List<?> sets) {
        if (sets != null) {
            for (Object set : sets) dataSets.add((DataSet<? extends Entry>) set);
        }
        t();
    }

    public DataSet<? extends Entry> f(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public int g() {
        return dataSets.size();
    }

    /** Recomputes the joint range after a set changed. */
    public void t() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : dataSets) {
            set.X0();
            if (set.entries.isEmpty()) continue;
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
    }

    public int entryCount() {
        int n = 0;
        for (DataSet<? extends Entry> set : dataSets) n += set.entries.size();
        return n;
    }
}
