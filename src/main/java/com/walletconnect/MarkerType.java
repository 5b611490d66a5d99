package com.walletconnect;

/**
 * The place of a marker on a path: its first point, a point between elements, or its last point.
 */
public enum MarkerType {
    kStartMarker,
    kMidMarker,
    kEndMarker
}
