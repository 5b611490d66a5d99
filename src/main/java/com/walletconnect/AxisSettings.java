package com.walletconnect;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Settings for one side of a chart axis. calculate() turns the data range into a padded
 * axisMinimum and axisMaximum.
 */
public class AxisSettings extends AxisBase {

    public boolean drawLabels = true;
    public boolean drawAxisLine2 = true;
    public boolean drawGridLines2 = false;
    public boolean drawZeroLine = false;

    public int gridColor2 = Color.GRAY;
    public float gridLineWidth = 1f;

    public float spaceTop = 10f;
    public float spaceBottom = 10f;

    /** Whether the bottom space may take the axis below zero. */
    public boolean allowNegativeMinimum = false;

    public LabelPosition labelPosition = LabelPosition.OUTSIDE_CHART;

    public AxisSide axisSide;

    public float axisMinimum2 = 0f;

    /**
     * POSITIVE_INFINITY means the label height has no upper cap.
     */
    public float axisMaximum2 = Float.POSITIVE_INFINITY;

    public AxisSettings(AxisSide axisSide) {
        super();
        this.axisSide = axisSide;
        this.minWidth = 0.0f;
    }

    public AxisSide getAxisSide() {return axisSide;}
    public LabelPosition getLabelPosition() {return labelPosition;}
    public float getAxisMaximum() { return axisMaximum; }
    public float getAxisMinimum() { return axisMinimum; }

    public float getRequiredLabelWidth(Paint paint) {
        paint.setTextSize(textSize);
        return Utils2.measureTextWidth(paint, getLongestLabel()) + getXOffset() * 2;
    }

    public float getRequiredLabelHeight(Paint paint) {
        paint.setTextSize(textSize);
        // Label height is clamped between the minimum and maximum, converted from dp to px. A zero
        // or infinite maximum falls back to the measured height.
        float height = Utils2.measureTextHeight(paint, getLongestLabel()) + getYOffset() * 2;

        float min = axisMinimum2;
        float max = axisMaximum2;

        if (min > 0.0) {
            min = Utils2.dpToPx(min);
        }
        if (max > 0.0 && max != Float.POSITIVE_INFINITY) {
            max = Utils2.dpToPx(max);
        }
        // The negated test also catches NaN, not only zero, so the measured height is used in both
        // cases.
        if (!(max > 0.0)) {
            max = height;
        }

        // If the minimum is above the maximum, the minimum wins.
        return Math.max(min, Math.min(height, max));
    }


    /**
     * returns the percentage of the chart to be added as padding on the bottom of the chart
     */
    public float getSpaceBottom() {
        return spaceBottom;
    }

    /**
     * returns the percentage of the chart to be added as padding on the top of the chart
     */
    public float getSpaceTop() {
        return spaceTop;
    }


    /**
     * returns the color that is used for drawing the grid lines.
     */
    public int getGridColor2() {
        return gridColor2;
    }

    /**
     * returns the width of the grid lines that are drawn inside the chart.
     * Default = 1f
     */
    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public boolean getDrawLabels() {
        return drawLabels;
    }



    public boolean getDrawAxisLine() {
        return drawAxisLine2;
    }

    public boolean getDrawZeroLine() {
        return drawZeroLine;
    }

    public boolean getDrawGridLines() {
        return drawGridLines2;
    }

    public boolean isOutsideLabelsEnabled() {
        return  isEnabled() && isDrawLabels() && (getLabelPosition() == LabelPosition.OUTSIDE_CHART) ;
    }

    public enum AxisSide {

        LEFT,

        RIGHT
    }

    public enum LabelPosition {

        OUTSIDE_CHART,

        INSIDE_CHART
    }


    public void setLabelPosition(LabelPosition labelPosition) { this.labelPosition = labelPosition; }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setSpaceBottom(float space) {
        this.spaceBottom = space;
    }

    public void setSpaceTop(float space) {
        this.spaceTop = space;
    }

    @Override
    public void calculate(float dataMin, float dataMax){

        // if custom, use value as is, else use data value
        float min = customAxisMinimum ? axisMinimum : dataMin;
        float max = customAxisMaximum ? axisMaximum : dataMax;

        // temporary range (before calculations)
        float range = Math.abs(max - min);

        // in case all values are equal
        if (range == 0f) {
            // The range is taken before this widening, so it stays 0 and no top or bottom space is
            // added. For example, data 5..5 gives an axis of 4..6.
            max = max + 1f;
            min = min - 1f;
        }

        // bottom-space only effects non-custom min
        if (!customAxisMinimum) {
            // The space is a percentage of the range. With data 20..120 and spaceBottom 10, the
            // space is 10 and axisMinimum is 10.
            float bottomSpace = range / 100f * getSpaceBottom();
            // unless negative minimums are allowed, shrink the minimum instead of spacing it below zero
            if ((min - bottomSpace) < 0f && !allowNegativeMinimum) {
                // This keeps the axis at or above zero. With min 5, range 100 and spaceBottom 10,
                // 5 - 10 < 0, so axisMinimum = 5 * 0.9 = 4.5.
                this.axisMinimum = min / 100f * (100f - getSpaceBottom());
            } else {
                this.axisMinimum = (min - bottomSpace);
            }
        }

        // top-space only effects non-custom max
        if (!customAxisMaximum) {
            float topSpace = range / 100f * getSpaceTop();
            this.axisMaximum = (max + topSpace);
        }

        // calc actual range
        this.axisRange = Math.abs(this.axisMaximum - this.axisMinimum);
    }
}
