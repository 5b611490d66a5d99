/*
 * Maps three text-direction values to the fixed integers 0, 1 and 2 and back again.
 */
package com.walletconnect;

public enum TextDirection {

  INHERIT(0),

  LTR(1),

  RTL(2);

  private final int mIntValue;

  TextDirection(int intValue) {
    mIntValue = intValue;
  }

  public int intValue() {
    return mIntValue;
  }

  public static TextDirection fromInt(int value) {
    switch (value) {
      case 0:
        return INHERIT;
      case 1:
        return LTR;
      case 2:
        return RTL;
    }
    // Any other number, such as 3 or -1, has no matching constant and is rejected.
    throw new IllegalArgumentException("Unknown enum value: " + value);
  }
}
