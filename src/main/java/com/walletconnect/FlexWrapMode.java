/*
 * Three wrap modes, each tied to an int code 0, 1 or 2; intValue gives the code and fromInt maps
 * it back, throwing IllegalArgumentException for any other number.
 */
package com.walletconnect;

public enum FlexWrapMode {

    NO_WRAP(0),

    WRAP(1),

    WRAP_REVERSE(2);

    private final int mIntValue;

    private FlexWrapMode(int intValue) {
        mIntValue = intValue;

    }

    public int intValue() {
        return mIntValue;
    }

    public static FlexWrapMode fromInt(int value) {
        switch (value) {
            case 0:
                return NO_WRAP;
            case 1:
                return WRAP;
            case 2:
                return WRAP_REVERSE;
            default:
                throw new IllegalArgumentException("Unknown enum value: " + value);
        }
    }
}
