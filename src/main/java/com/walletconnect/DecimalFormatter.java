package com.walletconnect;

/**
 * An axis label as a number with a fixed count of decimals and grouped thousands: 1234.5 with one
 * decimal reads "1,234.5".
 */
public class DecimalFormatter implements ValueFormatter {

    public final int decimals;

    public DecimalFormatter(int decimals) {
        this.decimals = decimals;
    }

    public int getDecimals() {
        return decimals;
    }

    @Override
    public String format(float value, ComponentBase axis) {
        return Utils.formatNumber(value, decimals, true);
    }
}
