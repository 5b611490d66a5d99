/*
 * Draws a market's depth as the background of a given view. The model's points are copied and its
 * maximum depth is taken once, when a new drawable is set. The drawable splits the points into two
 * halves and fills each as an area under its line, scaled so that the deepest point reaches the
 * top of the view. Clearing removes the background.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.DepthLineData;

/**
 * The depth chart drawn on a plain view (as its background): the bids' summed size as a filled
 * area in the rising colour left of the mid price, the asks' in the falling colour right of it.
 * e draws a depth, c clears the chart.
 */
public class DepthChart {

    public final View view;

    public DepthChart(Context context, View view) {
        this.view = view;
        // Without this minimum height an empty or wrap-content view could measure to zero, and
        // draw would then have no height to scale the depth into.
        view.setMinimumHeight(DensityUtil.dp2px(context, 160f));
    }

    public void c() {
        view.setBackground(null);
    }

    public void e(DepthChartModel model) {
        // The list is copied and the maximum is read now, so later changes to the model do not
        // alter this picture until e runs again.
        view.setBackground(new DepthDrawable(new ArrayList<>(model.lines), model.maxDepth()));
    }

    public static class DepthDrawable extends Drawable {

        public final List<DepthLineData> lines;
        public final double maxDepth;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DepthDrawable(List<DepthLineData> lines, double maxDepth) {
            this.lines = lines;
            this.maxDepth = maxDepth;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Two points are needed because the horizontal step divides by size minus one, and a
            // zero maximum would divide by zero when scaling heights.
            if (lines.size() < 2 || maxDepth <= 0 || bounds.width() == 0) {
                return;
            }
            // With an odd count the extra point goes to the right side: for 5 points half is 2, so
            // indices 0 and 1 form the left area and 2 to 4 the right.
            int half = lines.size() / 2;
            drawSide(canvas, bounds, 0, half, AppResources.colorForChange(1.0D));
            drawSide(canvas, bounds, half, lines.size(), AppResources.colorForChange(-1.0D));
        }

        public void drawSide(Canvas canvas, Rect bounds, int from, int to, int color) {
            // The points spread evenly across the full width: for a width of 400 and 5 points the
            // step is 100, so the points sit at x 0, 100, 200, 300 and 400.
            float step = bounds.width() / (float) (lines.size() - 1);
            Path path = new Path();
            // Starting on the bottom edge under the first point lets the path enclose the area
            // beneath the line.
            path.moveTo(bounds.left + from * step, bounds.bottom);
            for (int k = from; k < to; k++) {
                float y = (float) (bounds.bottom - lines.get(k).getDepthNumber() / maxDepth * bounds.height());
                path.lineTo(bounds.left + k * step, y);
            }
            // Dropping back to the bottom under the last point and closing the path seals the
            // shape for the fill.
            path.lineTo(bounds.left + (to - 1) * step, bounds.bottom);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            // Keeps the colour's RGB and replaces its alpha with 0x40 (64 of 255), so the fill is
            // faint while the outline drawn next uses the full colour.
            paint.setColor((color & 0xffffff) | 0x40000000);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.f(1f));
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The fill is partly transparent, so the view behind it can show through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
