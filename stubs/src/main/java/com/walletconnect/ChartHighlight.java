/*
 * Stand-in for the chart library (MPAndroidChart, not served): a highlighted value, its x and y in
 * data terms, its data set, and where it was drawn (e, and m to set it).
 */
package com.walletconnect;

public class ChartHighlight {

    public float x;
    public float y;
    public int dataSetIndex;
    public float drawX;
    public float drawY;

    public ChartHighlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    /** The data set's index. */
    public int d() {
        return dataSetIndex;
    }

    /** The x position in pixels it was drawn at. */
    public float e() {
        return drawX;
    }

    /** The x value. */
    public float h() {
        return x;
    }

    /** The y value. */
    public float j() {
        return y;
    }

    /** Keeps the pixel position it is drawn at. */
    public void m(float x, float y) {
        this.drawX = x;
        this.drawY = y;
    }
}
