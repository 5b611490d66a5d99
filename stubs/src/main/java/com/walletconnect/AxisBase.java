/*
 * Stand-in for the chart library (MPAndroidChart, not served): an axis, on the project's axis
 * settings (ComponentBase), with the switches and styling under the short names the project calls,
 * its granularity and axis line width, and the formatter of its labels as the library's IAxisValueFormatter.
 */
package com.walletconnect;

public class AxisBase extends ComponentBase {

    public boolean granularityEnabled;
    public float granularity = 1f;
    public float axisLineWidth = 1f;

    /** The formatter of the labels (a DecimalFormatter unless one was set). */
    public IAxisValueFormatter A() {
        ValueFormatter formatter = getValueFormatter();
        return formatter instanceof IAxisValueFormatter ? (IAxisValueFormatter) formatter : (value, axis) -> formatter.format(value, axis);
    }

    /** Draws the axis or not. */
    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    /** The labels' colour. */
    public void h(int color) {
        setTextColor(color);
    }

    /** Dashes the grid lines. */
    public void l(float lineLength, float spaceLength, float phase) {
        enableGridDashedLine(lineLength, spaceLength, phase);
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new android.graphics.DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** The text size of the labels in dp. */
    public void i(float size) {
        setTextSize(size);
    }

    /** The grid lines' colour. */
    public void P(int color) {
        setGridColor(color);
    }

    /** Draws the axis line or not. */
    public void L(boolean drawAxisLine) {
        setDrawAxisLine(drawAxisLine);
    }

    /** Draws the grid lines or not. */
    public void M(boolean drawGridLines) {
        setDrawGridLines(drawGridLines);
    }

    /** Draws the labels or not. */
    public void N(boolean drawLabels) {
        setDrawLabels(drawLabels);
    }

    /** Keeps the labels at least the granularity (U) apart or not. */
    public void O(boolean granularityEnabled) {
        setGranularityEnabled(granularityEnabled);
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    /** The axis line's width in dp. */
    public void Q(float width) {
        this.axisLineWidth = width;
    }

    /** How many labels, and whether exactly that many. */
    public void S(int count, boolean force) {
        setLabelCount(count, force);
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCountForce(count, force);
    }

    /** The grid lines' width in dp. */
    public void T(float width) {
        setGridLineWidth(width);
    }

    public void setGridLineWidth(float width) {
        setGridWidth(width);
    }

    /** The least step between two labels. */
    public void U(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void V(IAxisValueFormatter formatter) {
        setValueFormatter(formatter);
    }
}
