/*
 * Stand-in for the chart library (MPAndroidChart, not served): a set of bars (volumes, MACD), each
 * from zero to its value, each with its own colour (the set's colour when it has none).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<Entry> {

    public List<Integer> colors = new ArrayList<>();

    public BarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public int colorAt(int index) {
        return index < colors.size() ? colors.get(index) : color;
    }
}
