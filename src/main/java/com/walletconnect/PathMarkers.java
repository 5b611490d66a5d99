/*
 * Computes marker positions and angles along a path made of move, line, quadratic curve, cubic
 * curve and close elements. computeMarkers resets shared state and feeds each element to
 * processElement, which derives the element's two control vectors and, from the second element on,
 * adds a start or mid marker at the previous element's position. A final end marker is added after
 * the loop. All working state lives in static fields that each call overwrites, so only one
 * computation can run at a time.
 */
package com.walletconnect;

import java.util.ArrayList;

public class PathMarkers
{
    /**
     * previousPoint is the position of the last processed element; startPoint is where the current
     * subpath began, used by close elements.
     */
    public static Point2 previousPoint;
    public static Point2 startPoint;
    /**
     * lastControl is the previous element's end vector and firstControl the current element's
     * start vector; a mid marker averages their angles.
     */
    public static Point2 lastControl;
    public static Point2 firstControl;
    public static boolean mirrored = false;

    public MarkerType markerType;
    public Point2 point;
    public double angle;

    /**
     * computeMarkers resets both fields and creates a new list each call, so a list returned
     * earlier is not changed by later runs.
     */
    public static ArrayList<PathMarkers> markers;
    public static int elementIndex;

    public PathMarkers(MarkerType markerType, Point2 point, double angle)
    {
        this.markerType = markerType;
        this.point = point;
        this.angle = angle;
    }

    /**
     * atan2 gives radians from -π to π, which toDegrees turns into -180 to 180; atan2(0, 0) is 0,
     * so a zero vector yields 0 degrees.
     */
    public static double angleOf(Point2 p1)
    {
        return Math.atan2(p1.y, p1.x);
    }

    public static double toDegrees(double angle)
    {
        return angle * (180.0 / Math.PI);
    }

    /**
     * For -170 and 170 the difference is 340, so a1 becomes 190 and the result is 180 rather than
     * the plain mean 0. The result is not normalised: 170 and -100 give (530 - 100) / 2 = 215.
     */
    public static double averageAngle(double a1, double a2)
    {
        if (Math.abs(a1 - a2) > 180.0) {
            // The angles lie on opposite sides of the 0/360 boundary
            a1 += 360.0;
        }

        return (a1 + a2) / 2.0;
    }

    /**
     * Start markers use firstControl's angle, plus 180 when mirrored; mid markers average
     * lastControl and firstControl; end markers use lastControl. Both control fields must be set
     * before this is called.
     */
    public static double computeMarkerAngle(MarkerType mt)
    {
        double angle = 0.0;
        double firstAngle = toDegrees(angleOf(firstControl));
        double lastAngle = toDegrees(angleOf(lastControl));

        switch (mt) {
            case kStartMarker:
                angle = firstAngle;
                if (mirrored)
                    angle += 180.0;
                break;

            case kMidMarker:
                angle = averageAngle(lastAngle, firstAngle);
                break;

            case kEndMarker:
                angle = lastAngle;
                break;
        }

        return angle;
    }

    /**
     * Placed at previousPoint, the last element's position, with the angle of the last element's
     * end vector.
     */
    public static void addEndMarker()
    {
        MarkerType mt = MarkerType.kEndMarker;
        double angle = computeMarkerAngle(mt);
        PathMarkers marker = new PathMarkers(mt, previousPoint, angle);

        markers.add(marker);
    }

    /**
     * Uses exact comparison, so a vector of (1e-12, 0) is not treated as zero.
     */
    public static boolean isZero(Point2 point)
    {
        return point.x == 0.0 && point.y == 0.0;
    }

    // Computes the vector between two points.
    public static Point2 vectorBetween(Point2 p1, Point2 p2)
    {
        return new Point2(p2.x - p1.x, p2.y - p1.y);
    }

    /**
     * Chooses the element's on-path position, which is the last point it uses, and two vectors
     * that point from a later point back toward an earlier one. A line from (0,0) to (3,4) gets
     * start and end vectors of (-3,-4). For a cubic curve whose first control equals the previous
     * point, the vectors are rebuilt from the three element points. If instead its last control
     * equals its end, they are rebuilt from the previous point and the first two controls. Each
     * element type needs at least 1, 2 or 3 points.
     */
    public static ControlPoints computeElementControls(PathElement element)
    {
        ControlPoints controls = new ControlPoints();
        Point2[] points = element.points;

        switch (element.type) {
            case kCGPathElementMoveToPoint:
                // Both control vectors are set to be the same.
                controls.position = points[0];
                controls.startVector = vectorBetween(controls.position, previousPoint);
                controls.endVector = vectorBetween(controls.position, previousPoint);
                break;

            case kCGPathElementAddLineToPoint:
                controls.position = points[0];
                controls.startVector = vectorBetween(controls.position, previousPoint);
                controls.endVector = vectorBetween(controls.position, previousPoint);
                break;

            case kCGPathElementAddQuadCurveToPoint:
                controls.position = points[1];
                computeControlPoints(controls, previousPoint, points[0], points[1]);
                break;

            case kCGPathElementAddCurveToPoint:
                controls.position = points[2];
                controls.startVector = vectorBetween(points[0], previousPoint);
                controls.endVector = vectorBetween(points[2], points[1]);
                if (isZero(controls.startVector)) {
                    computeControlPoints(controls, points[0], points[1], points[2]);
                }
                else if (isZero(controls.endVector)) {
                    computeControlPoints(controls, previousPoint, points[0], points[1]);
                }
                break;

            case kCGPathElementCloseSubpath:
                controls.position = startPoint;
                controls.startVector = vectorBetween(controls.position, previousPoint);
                controls.endVector = vectorBetween(controls.position, previousPoint);
                break;
        }

        return controls;
    }

    /**
     * Example: p0 (0,0), p1 (0,0), p2 (3,4) give a zero start vector and an end vector of (-3,-4),
     * so both become (-3,-4). If both vectors are zero, both stay zero.
     */
    public static void computeControlPoints(ControlPoints controls, Point2 p0, Point2 p1, Point2 p2)
    {
        controls.startVector = vectorBetween(p1, p0);
        controls.endVector = vectorBetween(p2, p1);

        if (isZero(controls.startVector)) {
            // the start vector is a zero vector, so make it the same as the end vector
            controls.startVector = controls.endVector;
        } else if (isZero(controls.endVector)) {
            // the end vector is a zero vector, so make it the same as the start vector
            controls.endVector = controls.startVector;
        }
    }

    /**
     * The element at index 0 only seeds state. For element k with k of 1 or more, the marker sits
     * at the previous element's position and combines that element's lastControl with this
     * element's firstControl; index 1 gets a start marker and later indices mid markers. Order
     * matters: firstControl must be set before the angle is computed, and lastControl and
     * previousPoint may change only after the marker is added.
     */
    public static void processElement(PathElement element)
    {
        ControlPoints controls = computeElementControls(element);

        // Compute the marker for the first control point
        firstControl = controls.startVector;
        if (elementIndex > 0) {
            // Both start and mid markers are created based on the first control
            MarkerType mt;
            if (elementIndex == 1)
                mt = MarkerType.kStartMarker;
            else
                mt = MarkerType.kMidMarker;

            double angle = computeMarkerAngle(mt);
            PathMarkers marker = new PathMarkers(mt, previousPoint, angle);
            markers.add(marker);
        }

        // Save the last control and center point for end marker
        lastControl = controls.endVector;

        // startPoint is then set from a move's point and reset to the origin after a close, so a
        // second close with no new move heads toward (0,0).
        previousPoint = controls.position;

        // For the close path, need to set the start point
        if (element.type == PathElementType.kCGPathElementMoveToPoint)
            startPoint = element.points[0];
        else if (element.type == PathElementType.kCGPathElementCloseSubpath)
            startPoint = new Point2(0, 0);

        elementIndex++;
    }

    /**
     * With n elements the result holds n markers. For move, line, line: a start marker at the move
     * point, a mid marker at the first line's end, and an end marker at the second line's end. An
     * empty path still runs addEndMarker, which reads whatever control vectors are left in the
     * static fields.
     */
    public static ArrayList<PathMarkers> computeMarkers(ArrayList<PathElement> path)
    {
        markers = new ArrayList<PathMarkers>();
        elementIndex = 0;
        previousPoint = new Point2(0.0, 0.0);
        startPoint = new Point2(0.0, 0.0);

        for (PathElement elem : path) {
            processElement(elem);
        }

        // At the end, the start and mid points are complete, but ending is not
        // End Point (uses previous control and center)
        addEndMarker();

        return markers;
    }
}
