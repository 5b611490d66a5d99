/*
 * Clips the text view, background and text alike, to the rounded outline from android:radius.
 * RadiusClip keeps that outline, and onSizeChanged rebuilds it at each new size.
 */
package quanolio.defi.wallet.views.clipview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView clipped, background and children included, to the rounded corners set in the layout.
 */
public class RadiusTextView extends AppCompatTextView {

    public RadiusClip radiusClip;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radiusClip = new RadiusClip(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without this rebuild the outline would keep the previous size. With radius 0, clip saves
        // the canvas but clips nothing.
        radiusClip.setSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = radiusClip.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
