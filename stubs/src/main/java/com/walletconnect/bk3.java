/*
 * Stand-in for the chart library (MPAndroidChart, not served): turns an axis value into its label.
 */
package com.walletconnect;

public interface bk3 {

    String a(float value, dl axis);
}
