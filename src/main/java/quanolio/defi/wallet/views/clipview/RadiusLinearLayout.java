package quanolio.defi.wallet.views.clipview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout clipped, background and children included, to the rounded corners set in the layout.
 */
public class RadiusLinearLayout extends LinearLayout {

    public RadiusClip radiusClip;

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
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
