/*
 * Plain data holder for a chart limit line: its label, line width, text color and size, paint
 * style, dash effect and label placement. Values sit in public fields with matching getters.
 */
package com.walletconnect;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class LimitLine extends ChartElement {

    public enum LabelPosition {
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT_MID
    }

    /**
     * Nothing here sets defaults, so any field not assigned elsewhere keeps its Java default, such
     * as null or 0.
     */
    public String label;

    public float lineWidth;

    public int textColor;

    public float textSize;

    public Paint.Style paintStyle;

    public LabelPosition labelPosition;

    public DashPathEffect dashPathEffect;

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public String getLabel() {
        return label;
    }

    public LabelPosition getLabelPosition() {
        return labelPosition;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Paint.Style getPaintStyle() {
        return paintStyle;
    }
}
