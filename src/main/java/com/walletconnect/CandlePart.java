/*
 * Declares three enum constants, RealBody, HighLow and Shadows, with no fields or methods.
 */
package com.walletconnect;

public enum CandlePart {
    RealBody,
    HighLow,
    Shadows
}
