package com.walletconnect;

/**
 * The kind of an SVG path element: move, line, quadratic or cubic curve, or closing the subpath.
 */
public enum PathElementType {
    kCGPathElementAddCurveToPoint,
    kCGPathElementAddQuadCurveToPoint,
    kCGPathElementMoveToPoint,
    kCGPathElementAddLineToPoint,
    kCGPathElementCloseSubpath
}
