/*
 * Stand-in for the chart library (MPAndroidChart, not served): the x axis, with its position (c0)
 * and its label clipping switches.
 */
package com.walletconnect;

public class woa extends dl {

    public enum a { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public a position = a.TOP;
    public boolean avoidFirstLastClipping;
    public boolean labelsInside;

    /** Keeps the first and last labels inside the chart. */
    public void a0(boolean avoid) {
        this.avoidFirstLastClipping = avoid;
    }

    /** Keeps every label inside the chart's content width. */
    public void b0(boolean inside) {
        this.labelsInside = inside;
    }

    public void c0(a position) {
        this.position = position;
    }
}
