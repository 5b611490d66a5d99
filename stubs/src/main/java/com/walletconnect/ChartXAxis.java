/*
 * Stand-in for the chart library (MPAndroidChart, not served): the x axis (the project's
 * XAxis) under its short names: its position (c0).
 */
package com.walletconnect;

public class ChartXAxis extends XAxis {

    public enum a { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public void c0(a position) {
        setAxisPosition(Position.values()[position.ordinal()]);
    }
}
