/*
 * Stand-in for the chart library (MPAndroidChart, not served): where a chart draws its data inside
 * the view, the view's size less its offsets, and the matrix of the x window shown (p).
 */
package com.walletconnect;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {

    public final RectF content = new RectF();
    public float offsetLeft, offsetTop, offsetRight, offsetBottom;
    public final Matrix touchMatrix = new Matrix();

    /** The matrix of the window shown: its x translation is minus the window's left x value. */
    public Matrix p() {
        return touchMatrix;
    }

    /** Sets the content area for a view of the given size. */
    public void setSize(float width, float height) {
        content.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentBottom() {
        return content.bottom;
    }
}
