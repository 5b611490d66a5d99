/*
 * Stand-in for the chart library (MPAndroidChart, not served): where a chart draws its data inside
 * the view, the view's size less its offsets.
 */
package com.walletconnect;

import android.graphics.RectF;

public class ViewPortHandler {

    public final RectF content = new RectF();
    public float offsetLeft, offsetTop, offsetRight, offsetBottom;

    /** Sets the content area for a view of the given size. */
    public void setSize(float width, float height) {
        content.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }
}
