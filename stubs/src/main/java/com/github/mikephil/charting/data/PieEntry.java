/*
 * Stand-in for the chart library (MPAndroidChart, not served): a slice of a pie, its value and its
 * label (h).
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /** The slice's label. */
    public String h() {
        return label;
    }
}
