package com.walletconnect;

/**
 * One element of a path: its kind and its points (one for a move or a line, two for a quadratic
 * curve, three for a cubic curve, none for a close).
 */
public class PathElement {

    public PathElementType type;
    public Point2[] points;

    public PathElement(PathElementType type, Point2[] points) {
        this.type = type;
        this.points = points;
    }
}
