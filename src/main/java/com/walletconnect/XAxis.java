package com.walletconnect;

/**
 * A chart's x axis (XAxisSettings) with its position named as the trend charts set it, and its
 * label clipping switches under the short names they call.
 */
public class XAxis extends XAxisSettings {

    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public boolean labelsInside;

    /** Keeps the first and last labels inside the chart. */
    public void a0(boolean avoid) {
        setAvoidFirstLastClipping(avoid);
    }

    /** Keeps every label inside the chart's content width. */
    public void b0(boolean inside) {
        this.labelsInside = inside;
    }

    public void setPosition(XAxisPosition position) {
        setAxisPosition(Position.valueOf(position.name()));
    }
}
