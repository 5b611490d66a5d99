/*
 * Stand-in for the chart library (MPAndroidChart, not served): the base of a chart's parts (axes,
 * legend, description, limit lines): shown or not, and the size (dp, 6 to 24) and colour of its
 * texts.
 */
package com.walletconnect;

import android.graphics.Color;

public class ChartElement {

    public boolean enabled = true;
    public float textSize = Utils.f(10f);
    public int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The text size in dp, kept between 6 and 24; stored in pixels. */
    public void setTextSize(float size) {
        this.textSize = Utils.f(Math.max(6f, Math.min(24f, size)));
    }

    public float getTextSize() {
        return textSize;
    }
}
