/*
 * Stand-in for the chart library (MPAndroidChart, not served): turns an axis value into its label;
 * it is the project's ValueFormatter under the library's short name.
 */
package com.walletconnect;

public interface bk3 extends ValueFormatter {

    String a(float value, dl axis);

    @Override
    default String format(float value, ComponentBase axis) {
        return a(value, axis instanceof dl ? (dl) axis : null);
    }
}
