/*
 * Stand-in for the chart library (MPAndroidChart, not served): the x axis (the project's
 * XAxisSettings) under its short names: its position (c0) and its label clipping switches.
 */
package com.walletconnect;

public class woa extends XAxisSettings {

    public enum a { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public boolean labelsInside;

    /** Keeps the first and last labels inside the chart. */
    public void a0(boolean avoid) {
        setAvoidFirstLastClipping(avoid);
    }

    /** Keeps every label inside the chart's content width. */
    public void b0(boolean inside) {
        this.labelsInside = inside;
    }

    public void c0(a position) {
        setAxisPosition(Position.values()[position.ordinal()]);
    }
}
