package com.walletconnect;

/**
 * Where a path element ends (position) and the directions it leaves its start (startVector) and
 * reaches its end (endVector); PathMarkers turns these into marker angles.
 */
public class ControlPoints {

    public Point2 startVector;
    public Point2 endVector;
    public Point2 position;
}
