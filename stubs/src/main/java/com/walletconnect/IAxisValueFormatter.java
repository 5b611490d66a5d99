/*
 * Stand-in for the chart library (MPAndroidChart, not served): turns an axis value into its label;
 * it is the project's ValueFormatter under the library's short name.
 */
package com.walletconnect;

public interface IAxisValueFormatter extends ValueFormatter {

    String a(float value, AxisBase axis);

    @Override
    default String format(float value, ComponentBase axis) {
        return a(value, axis instanceof AxisBase ? (AxisBase) axis : null);
    }
}
