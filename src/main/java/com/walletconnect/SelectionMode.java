/*
 * Maps three selection modes to the integers 0, 1 and 2 and back.
 */
package com.walletconnect;

public enum SelectionMode {
    COLUMN(0),
    ROW(1),
    ALL(2);

    private final int mIntValue;


    SelectionMode(int intValue) {
        this.mIntValue = intValue;
    }

    /**
     * Reverses intValue, so fromInt(ALL.intValue()) returns ALL. Any number outside 0 to 2, such
     * as 3 or -1, throws IllegalArgumentException.
     */
    public static SelectionMode fromInt(int flag) {
        switch (flag) {
            case 0:
                return COLUMN;
            case 1:
                return ROW;
            case 2:
                return ALL;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + flag);
        }
    }

    public int intValue() {
        return mIntValue;
    }
}
