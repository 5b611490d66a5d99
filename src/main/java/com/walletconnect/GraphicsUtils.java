/*
 * Small numeric and geometry helpers: clamping, range checks, floor-style integer division and
 * modulo, linear interpolation, and converting Lottie shape data into an Android Path. The methods
 * are static and independent, except that floorMod builds on floorDiv and floorModFloat builds on
 * floorMod.
 */
package com.walletconnect;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;
import com.airbnb.lottie.animation.content.KeyPathElementContent;

public class GraphicsUtils {

    public static PointF addPoints(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    public static float clampFloat(float value, float min, float max) {
        // If min exceeds max, min wins: clampFloat(5, 10, 0) computes min(0, 5) = 0, then max(10,
        // 0), and returns 10.
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isInRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /**
     * Rounds toward negative infinity instead of toward zero. For floorDiv(-7, 2), r = -3, ONE_ARG
     * is false because the signs differ, and the remainder is nonzero, so it returns -4. A y of 0
     * throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        int r = x / y;
        boolean ONE_ARG = ((x ^ y) >= 0);
        boolean m = (x % y) != 0;
        return r - (ONE_ARG ? 0 : (m ? 1 : 0));
    }

    public static int floorModFloat(float x, float y) {
        // Both arguments are truncated toward zero before the modulo, so floorModFloat(5.9f, 2.5f)
        // computes floorMod(5, 2) = 1. Any y between -1 and 1 becomes 0 and throws
        // ArithmeticException.
        return floorMod((int) x, (int) y);
    }

    public static int floorMod(int x, int y) {
        // The result takes the sign of y: floorMod(-7, 2) = -7 - 2 * (-4) = 1.
        return x - y * floorDiv(x, y);
    }

    public static void applyShapeData(ShapeData s, Path outPath) {
        // The path is cleared first, so afterwards outPath holds only this shape.
        outPath.reset();
        PointF initialPoint = s.getInitialPoint();
        outPath.moveTo(initialPoint.x, initialPoint.y);
        PointF currentPoint = new PointF(initialPoint.x, initialPoint.y);
        PointF point0;
        PointF point1;
        PointF point2;

        for (int i = 0; i < s.getCurves().size(); i++) {
            CubicCurveData curveData = s.getCurves().get(i);
            point1 = curveData.getControlPoint1();
            point2 = curveData.getControlPoint2();
            point0 = curveData.getVertex();


            // A cubic whose first control point sits on its start and whose second sits on its end
            // is straight, so it is written with lineTo.
            if (point1.equals(currentPoint) && point2.equals(point0)) {
                // This is a line
                outPath.lineTo(point0.x, point0.y);
            } else {
                outPath.cubicTo(point1.x, point1.y, point2.x, point2.y, point0.x, point0.y);
            }

            // Records the segment's end, because the next segment's straight-line test compares
            // against it.
            currentPoint.set(point0.x, point0.y);
        }
        if (s.isClosed()) {
            outPath.close();
        }
    }

    public static double lerpDouble(double a, double b, @FloatRange(from = 0.0, to = 1.0) double t) {
        return a + t * (b - a);
    }

    public static float lerpFloat(float a, float b, @FloatRange(from = 0.0, to = 1.0) float t) {
        return a + t * (b - a);
    }

    public static int lerpInt(int a, int b, @FloatRange(from = 0.0, to = 1.0) float t) {
        // The cast truncates toward zero: lerpInt(0, 10, 0.55f) computes about 5.5 and returns 5.
        return (int) (a + t * (b - a));
    }

    public static void addMatchingKeyPath(KeyPath fullPath, int depth, List<KeyPath> matches, KeyPath currentPartialKeyPath, KeyPathElementContent content) {
        // A resolved key path is added only when fullPath reports that it fully resolves to this
        // content's name at depth; otherwise matches is left unchanged.
        if (fullPath.fullyResolvesTo(content.getName(), depth)) {
            matches.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }


}
