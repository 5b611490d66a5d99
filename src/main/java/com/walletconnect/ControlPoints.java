package com.walletconnect;

/**
 * Where an SVG path element ends and the directions it leaves its start and enters its end with,
 * from which the markers' angles are made.
 */
public class ControlPoints {

    public Point2 position;
    public Point2 startVector;
    public Point2 endVector;
}
