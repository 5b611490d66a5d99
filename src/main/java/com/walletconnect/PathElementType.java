package com.walletconnect;

/**
 * The kinds of path element: a move, a line, a quadratic or cubic curve, and the close of a
 * subpath.
 */
public enum PathElementType {
    kCGPathElementMoveToPoint,
    kCGPathElementAddLineToPoint,
    kCGPathElementAddQuadCurveToPoint,
    kCGPathElementAddCurveToPoint,
    kCGPathElementCloseSubpath
}
