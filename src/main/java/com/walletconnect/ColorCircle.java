package com.walletconnect;

/**
 * One color circle of a color wheel.
 */
public class ColorCircle {
}
