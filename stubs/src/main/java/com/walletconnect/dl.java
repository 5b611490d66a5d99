/*
 * Stand-in for the chart library (MPAndroidChart, not served): an axis, its switches and styling
 * under the short names the project calls, and the formatter of its labels.
 */
package com.walletconnect;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class dl {

    public boolean enabled = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public boolean granularityEnabled;
    public float granularity = 1f;
    public int labelCount = 6;
    public boolean forceLabels;
    public int textColor = Color.BLACK;
    public float axisLineWidth = 1f;
    public float gridLineWidth = 1f;
    public DashPathEffect gridDashPathEffect;
    public bk3 valueFormatter;

    /** The formatter of the labels; plain numbers unless one was set. */
    public bk3 A() {
        if (valueFormatter == null) valueFormatter = (value, axis) -> rl9.a(value);
        return valueFormatter;
    }

    /** Draws the axis or not. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    /** The labels' colour. */
    public void h(int color) {
        this.textColor = color;
    }

    /** Dashes the grid lines. */
    public void l(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Draws the axis line or not. */
    public void L(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Draws the grid lines or not. */
    public void M(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** Draws the labels or not. */
    public void N(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Keeps the labels at least the granularity (U) apart or not. */
    public void O(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    /** The axis line's width in dp. */
    public void Q(float width) {
        this.axisLineWidth = width;
    }

    /** How many labels, and whether exactly that many. */
    public void S(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    /** The grid lines' width in dp. */
    public void T(float width) {
        this.gridLineWidth = width;
    }

    /** The least step between two labels. */
    public void U(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void V(bk3 formatter) {
        this.valueFormatter = formatter;
    }
}
