package com.walletconnect;

/**
 * A chart part (ChartElement) with the paddings its axes measure their labels with: x and y offsets of the
 * labels (defaultPaddingX/Y, in pixels), a general padding and the least width of the part.
 */
public abstract class ChartComponent extends ChartElement {

    public float defaultPadding;
    public float defaultPaddingX;
    public float defaultPaddingY;
    public float minWidth;

    /** The labels' horizontal offset in pixels. */
    public float getXOffset() {
        return defaultPaddingX;
    }

    /** The labels' vertical offset in pixels. */
    public float getYOffset() {
        return defaultPaddingY;
    }
}
