package com.walletconnect;

/**
 * A point, or a vector between two points, of a path (double precision).
 */
public class Point2 {

    public double x;
    public double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
