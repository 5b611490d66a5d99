/*
 * Stand-in for the chart library (MPAndroidChart, not served): one point of a chart, under the
 * short member names the project calls (c/e the y value, f the x value, b the icon).
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    public float x;
    public float y;
    public Drawable icon;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The icon drawn at the point, or null. */
    public Drawable b() {
        return icon;
    }

    /** The y value. */
    public float c() {
        return y;
    }

    /** Sets the y value. */
    public void e(float y) {
        this.y = y;
    }

    /** The x value. */
    public float f() {
        return x;
    }
}
