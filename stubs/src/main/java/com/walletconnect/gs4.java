/*
 * Stand-in for the chart library (MPAndroidChart, not served): a point (c, d) in pixels, the
 * library's point type under the short names the project calls.
 */
package com.walletconnect;

public class gs4 {

    public float c;
    public float d;

    public gs4() {
    }

    public gs4(float x, float y) {
        this.c = x;
        this.d = y;
    }

    /** A copy of the given point. */
    public static gs4 d(gs4 copy) {
        return new gs4(copy.c, copy.d);
    }

    /** Hands a point back once its user is done with it (points are not pooled here). */
    public static void f(gs4 instance) {
    }
}
