package quanolio.defi.wallet.views.clipview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Corner clipping shared by the Radius* views. The radius comes from the layout's
 * android:radius attribute (0 when absent, which clips nothing).
 */
public class RadiusClip {

    public final Path path = new Path();
    public final RectF rect = new RectF();
    public float radius;

    public RadiusClip(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        radius = ta.getDimension(0, 0f);
        ta.recycle();
    }

    /**
     * Rebuilds the rounded outline; the views call it from onSizeChanged.
     */
    public void setSize(int width, int height) {
        path.reset();
        rect.set(0, 0, width, height);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    /**
     * Clips the canvas to the rounded outline and returns the count to restore.
     */
    public int clip(Canvas canvas) {
        int count = canvas.save();
        if (radius > 0) {
            canvas.clipPath(path);
        }
        return count;
    }
}
