package com.walletconnect;

/**
 * The x axis: where its labels go, whether the first and last stay inside the chart, whether it
 * shows time labels, and the space (in x units) left before the first and after the last value.
 */
public class XAxisSettings extends AxisBase {

    public enum Position { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public Position position = Position.TOP;
    public boolean avoidFirstLastClipping;
    public boolean showTimeLabels;

    public void setAxisPosition(Position position) {
        this.position = position;
    }

    public Position getAxisPosition() {
        return position;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        this.avoidFirstLastClipping = avoid;
    }

    public void setShowTimeLabels(boolean show) {
        this.showTimeLabels = show;
    }

    /** Space before the first value: half an entry keeps the first candle from being cut. */
    public void setSpaceMin(float space) {
        setXOffset(space);
    }

    public void setSpaceMax(float space) {
        setYOffset(space);
    }
}
