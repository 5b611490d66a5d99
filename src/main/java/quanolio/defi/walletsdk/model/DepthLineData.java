/*
 * Mutable value holder for a double depth number, an int index and string x and y axis values,
 * each behind a plain getter and setter.
 */
package quanolio.defi.walletsdk.model;

public class DepthLineData {
    private double depthNumber;
    private int index;
    private String xAxisValue;
    private String yAxisValue;

    public double getDepthNumber() {
        return depthNumber;
    }

    /**
     * Setters store what they receive without checks, so nulls and NaN pass through.
     */
    public void setDepthNumber(double depthNumber) {
        this.depthNumber = depthNumber;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getxAxisValue() {
        return xAxisValue;
    }

    public void setxAxisValue(String xAxisValue) {
        this.xAxisValue = xAxisValue;
    }

    public String getyAxisValue() {
        return yAxisValue;
    }

    public void setyAxisValue(String yAxisValue) {
        this.yAxisValue = yAxisValue;
    }
}
