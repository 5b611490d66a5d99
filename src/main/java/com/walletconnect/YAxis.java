package com.walletconnect;

/**
 * A chart's y axis (AxisSettings) with its labels' position named as the trend charts set it.
 */
public class YAxis extends AxisSettings {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public YAxis(AxisSide axisSide) {
        super(axisSide);
    }

    public void setPosition(YAxisLabelPosition position) {
        setLabelPosition(LabelPosition.valueOf(position.name()));
    }
}
