/*
 * Stand-in for the chart library (MPAndroidChart, not served): a point (c, d) in pixels, the
 * library's point type under the short names the project calls.
 */
package com.walletconnect;

public class MPPointF {

    public float c;
    public float d;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.c = x;
        this.d = y;
    }

    /** A copy of the given point. */
    public static MPPointF getInstance(MPPointF copy) {
        return new MPPointF(copy.c, copy.d);
    }

    /** Hands a point back once its user is done with it (points are not pooled here). */
    public static void recycleInstance(MPPointF instance) {
    }
}
