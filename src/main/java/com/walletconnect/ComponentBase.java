/*
 * Shared axis state for chart components: styling, label, grid and limit-line settings plus the
 * axis range. Callers set entry values and options, then call calculate with the data minimum and
 * maximum to fix axisMinimum, axisMaximum and axisRange. Labels are formatted through
 * getValueFormatter, which builds a DecimalFormatter from decimals when none is set. The base
 * class returns no renderer and reports zero required width.
 */
package com.walletconnect;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public abstract class ComponentBase extends ChartComponent {
    /**
     * Null until a caller assigns it; getEntryPositions returns it as is.
     */
    public float[] entryPositions;
    public ValueFormatter valueFormatter;
    public int entryCount;
    public int decimals;
    public int gridColor = -7829368;
    public float gridWidth = 1.0f;
    public int labelColor = -7829368;
    public float labelTextSize = 1.0f;
    public float[] entryValues;
    public float[] extraValues;
    /**
     * Default of six lies inside the 2..25 range that setLabelCount enforces.
     */
    public int labelCount = 6;
    public float scale = 1.0f;
    public boolean customLabels = false;
    public boolean forceLabels = false;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public boolean drawAxisLine = true;
    public boolean showValues = false;
    public DashPathEffect gridDashPathEffect = null;
    public DashPathEffect axisDashPathEffect = null;
    public boolean drawLimitLines = false;
    public float xOffset = 0.0f;
    public float yOffset = 0.0f;
    /**
     * When set, calculate keeps axisMinimum instead of deriving it from the data;
     * customAxisMaximum works the same way for the maximum.
     */
    public boolean customAxisMinimum = false;
    public boolean centerLabels = true;
    public boolean customAxisMaximum = false;
    public float axisMaximum = 0.0f;
    public float axisMinimum = 0.0f;
    public float axisRange = 0.0f;
    public List<LimitLine> limitLines = new ArrayList<>();

    public ComponentBase() {
        // Paddings are stored in pixels, converted by ChartUtils.toPixels.
        this.defaultPadding = ChartUtils.toPixels(10.0f);
        this.defaultPaddingX = ChartUtils.toPixels(5.0f);
        this.defaultPaddingY = ChartUtils.toPixels(5.0f);
        // Empty rather than null so getFormattedLabel and getLongestLabel see length zero before
        // any data is set.
        this.entryValues = new float[0];
        this.extraValues = new float[0];
    }

    public ValueFormatter getValueFormatter() {
        ValueFormatter valueFormatter = this.valueFormatter;
        // Rebuilds the formatter when none exists or when a DecimalFormatter's decimal count no
        // longer matches decimals; for example, changing decimals from 2 to 4 gives a new
        // DecimalFormatter(4) on the next call. A formatter of any other type is kept as set.
        if (valueFormatter == null || ((valueFormatter instanceof DecimalFormatter) && ((DecimalFormatter) valueFormatter).getDecimals() != this.decimals)) {
            this.valueFormatter = new DecimalFormatter(this.decimals);
        }
        return this.valueFormatter;
    }

    public boolean isCustomLabels() {
        return this.customLabels;
    }

    public boolean isDrawAxisLine() {
        return this.drawAxisLine;
    }

    public boolean isDrawGridLines() {
        return this.drawGridLines;
    }

    public boolean isShowValues() {
        return this.showValues && this.entryCount > 0;
    }

    public boolean isDrawLabels() {
        return this.drawLabels;
    }

    public boolean isForceLabels() {
        return this.forceLabels;
    }

    public boolean isDrawLimitLines() {
        return this.drawLimitLines;
    }

    public void setLabelCount(int i) {
        // Clamps to 2..25, so 30 becomes 25 and 1 becomes 2, and clears any forced label count.
        this.labelCount = i > 25 ? 25 : i;
        if (this.labelCount < 2) {
            this.labelCount = 2;
        }
        this.forceLabels = false;
    }

    public String getFormattedLabel(int i) {
        // Out-of-range indexes yield an empty label instead of throwing.
        if (i < 0 || i >= this.entryValues.length) {
            return "";
        }
        return getValueFormatter().format(this.entryValues[i], this);
    }

    public void resetCustomRange() {
        // Only the minimum flag is cleared; a custom maximum stays in force.
        this.customAxisMinimum = false;
    }

    public void setAxisMinimum(float f) {
        this.customAxisMinimum = true;
        this.axisMinimum = f;
        // Range uses the current axisMaximum, so a maximum of 10 and a new minimum of -2 give a
        // range of 12.
        this.axisRange = Math.abs(this.axisMaximum - f);
    }

    public void calculate(float f, float f2) {
        float f3;
        float f4;
        // Each bound is either the custom value or the data bound pushed out by its offset:
        // minimum = f - xOffset, maximum = f2 + yOffset. Example: f 5, f2 5 and both offsets 0
        // give 5..5, which is widened below to 4..6 with range 2.
        if (this.customAxisMinimum) {
            f3 = this.axisMinimum;
        } else {
            f3 = f - this.xOffset;
        }
        if (this.customAxisMaximum) {
            f4 = this.axisMaximum;
        } else {
            f4 = this.yOffset + f2;
        }
        // An empty range is widened so the axis keeps a visible span.
        if (Math.abs(f4 - f3) == 0.0f) {
            f4 += 1.0f;
            f3 -= 1.0f;
        }
        this.axisMinimum = f3;
        this.axisMaximum = f4;
        this.axisRange = Math.abs(f4 - f3);
    }

    public void setYOffset(float f) {
        this.yOffset = f;
    }

    public void setXOffset(float f) {
        this.xOffset = f;
    }

    public void setCenterLabels(boolean z) {
        this.centerLabels = z;
    }

    public void setDrawGridLines(boolean z) {
        this.drawGridLines = z;
    }

    public void setDrawLabels(boolean z) {
        this.drawLabels = z;
    }

    public void setDrawAxisLine(boolean z) {
        this.drawAxisLine = z;
    }

    public void setDrawLimitLines(boolean z) {
        this.drawLimitLines = z;
    }

    public void setGridColor(int i) {
        this.gridColor = i;
    }

    public void setAxisDashedLine(float f, float f2, float f3) {
        this.axisDashPathEffect = new DashPathEffect(new float[]{f, f2}, f3);
    }

    public void setGridWidth(float f) {
        // Stored in pixels, not in the units passed in.
        this.gridWidth = ChartUtils.toPixels(f);
    }

    public void setLabelCountForce(int i, boolean z) {
        // setLabelCount clears forceLabels, so the flag has to be set after that call.
        setLabelCount(i);
        this.forceLabels = z;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        if (valueFormatter == null) {
            this.valueFormatter = new DecimalFormatter(this.decimals);
        } else {
            this.valueFormatter = valueFormatter;
        }
    }

    public int getGridColor() {
        return this.gridColor;
    }

    public int getLabelColor() {
        return this.labelColor;
    }

    public float getLabelTextSize() {
        return this.labelTextSize;
    }

    public AxisRenderer getAxisRenderer() {
        return null;
    }

    public DashPathEffect getGridDashPathEffect() {
        return this.gridDashPathEffect;
    }

    public DashPathEffect getAxisDashPathEffect() {
        return this.axisDashPathEffect;
    }

    public float getGridWidth() {
        return this.gridWidth;
    }

    public int getMaxLabelCount() {
        return this.labelCount;
    }

    public float getScale() {
        return this.scale;
    }

    public int getRequiredWidth(int i) {
        getAxisRenderer();
        return 0;
    }

    public List<LimitLine> getLimitLines() {
        return this.limitLines;
    }

    public float[] getEntryPositions() {
        return this.entryPositions;
    }

    public String getLongestLabel() {
        String str = "";
        for (int i = 0; i < this.entryValues.length; i++) {
            String formattedLabel = getFormattedLabel(i);
            // Only a strictly longer label replaces the current one, so among labels of equal
            // length the first wins; with no entries the result is an empty string.
            if (formattedLabel != null && str.length() < formattedLabel.length()) {
                str = formattedLabel;
            }
        }
        return str;
    }
}
