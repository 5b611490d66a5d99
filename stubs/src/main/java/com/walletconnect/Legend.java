/*
 * Stand-in for the chart library (MPAndroidChart, not served): a chart's legend, which the
 * project's charts only switch off (the stand-in draws no legend).
 */
package com.walletconnect;

public class Legend extends ChartElement {
}
