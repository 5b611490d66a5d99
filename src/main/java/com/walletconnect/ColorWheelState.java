package com.walletconnect;

/**
 * How a color wheel is drawn: e is its opacity, from 0 (clear) to 1 (opaque).
 */
public class ColorWheelState {
    public float e = 1f;
}
