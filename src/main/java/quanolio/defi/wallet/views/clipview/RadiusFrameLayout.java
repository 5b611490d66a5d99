package quanolio.defi.wallet.views.clipview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout clipped, background and children included, to the rounded corners set in the layout.
 */
public class RadiusFrameLayout extends FrameLayout {

    public RadiusClip radiusClip;

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radiusClip = new RadiusClip(context, attrs);
        // Layouts skip draw() unless told otherwise, and the clip lives there.
        setWillNotDraw(false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radiusClip.setSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = radiusClip.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
