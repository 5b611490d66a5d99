package com.walletconnect;

/**
 * One element of an SVG path: its kind and its points (control points first, end point last).
 */
public class PathElement {

    public PathElementType type;
    public Point2[] points;

    public PathElement(PathElementType type, Point2[] points) {
        this.type = type;
        this.points = points;
    }
}
