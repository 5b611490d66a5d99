package com.walletconnect;

/**
 * Where a marker sits on an SVG path: at its start, at a vertex between elements, or at its end.
 */
public enum MarkerType {
    kStartMarker,
    kMidMarker,
    kEndMarker
}
