/*
 * Abstract spinner that places every child at the same top-center bounds and rotates the canvas by
 * an even share of a circle for each child, spreading them around the center.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class RotatingDotsDrawable extends SpinnerContainer {
    @Override
    public void drawChildren(Canvas canvas) {
        // Each child is rotated by an equal share of the full circle around the center.
        for (int i = 0; i < getChildCount(); i++) {
            SpinnerElement spinner = getChild(i);
            int layer = canvas.save();
            // Integer division: with 7 children the steps are 0, 51, 102, and so on, not exact
            // sevenths.
            canvas.rotate(i * 360 / getChildCount(),
                    getBounds().centerX(), getBounds().centerY());
            spinner.draw(canvas);
            canvas.restoreToCount(layer);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect bound = squareBounds(bounds);
        // Example: width 360 with 10 children gives π·360/3.6/10 ≈ 31, so each child gets a 62 by
        // 62 box at the top center.
        int size = (int) (Math.PI * bound.width() / 3.6f / getChildCount());
        int l = bound.centerX() - size;
        int r = bound.centerX() + size;

        for (int i = 0; i < getChildCount(); i++) {
            SpinnerElement spinner = getChild(i);
            spinner.setDrawBounds(l, bound.top, r, bound.top + 2 * size);
        }
    }
}
