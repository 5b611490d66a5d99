package com.walletconnect;

/**
 * A point (or a vector) of an SVG path, in user units.
 */
public class Point2 {

    public double x;
    public double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
