/*
 * Fills chart paths with a solid colour, or with a drawable spread over the viewport's content
 * area, using canvas clipping on SDK 18 or higher. Below that, solid fills fall back to drawing
 * the path with the shared paint, while drawable fills throw.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class PathFillRenderer extends ChartDataRenderer {

    public PathFillRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Returns {@code true} if we are on an Android version that supports Canvas#clipPath() required
     * for fills.
     */
    public final boolean supportsPathClip() {
        return Utils2.getSdkVersion() >= 18;
    }

    public void fillPath(Canvas c, Path path, int color, int alpha) {
        // Replaces the colour's alpha byte with alpha, which should lie in 0–255; e.g. color
        // 0xFF336699 with alpha 128 gives 0x80336699.
        final int color8bit = color & 0x00FFFFFF | (alpha << 24);
        if (this.supportsPathClip()) {
            int previous = c.save();
            c.clipPath(path);
            c.drawColor(color8bit);
            c.restoreToCount(previous);
        } else {
            // save
            Paint.Style previous = this.paint.getStyle();
            // The shared paint's style and colour are saved here and restored after drawing, so
            // later drawing with that paint is unaffected.
            final int previousColor = this.paint.getColor();

            // set
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(color8bit);

            c.drawPath(path, this.paint);

            // restore
            this.paint.setColor(previousColor);
            this.paint.setStyle(previous);
        }
    }

    public void drawDrawableInPath(Canvas canvas, Path path, Drawable drawable) {
        if (!this.supportsPathClip()) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level " + Utils2.getSdkVersion() + ".");
        }

        int save = canvas.save();
        canvas.clipPath(path);

        drawable.setBounds((int) this.viewPortHandler.contentLeft(),
                (int) this.viewPortHandler.contentTop(),
                (int) this.viewPortHandler.contentRight(),
                (int) this.viewPortHandler.contentBottom());
        drawable.draw(canvas);

        // Restoring to the saved count removes the clip, so later drawing is not confined to the
        // path.
        canvas.restoreToCount(save);
    }
}
