/*
 * Stand-in for the chart library (MPAndroidChart, not served): the y axis (the project's YAxis)
 * under its short name, with the side a data set is drawn against (a).
 */
package com.walletconnect;

public class ChartYAxis extends YAxis {

    public enum a { LEFT, RIGHT }

    public ChartYAxis(a side) {
        super(AxisSide.valueOf(side.name()));
    }
}
