package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn inside the largest circle centred in its bounds (avatars and token icons).
 */
public class CircleImageView extends AppCompatImageView {

    public final Path circlePath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circlePath.reset();
        circlePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is clipped too, so a placeholder colour shows as a disc.
        int count = canvas.save();
        canvas.clipPath(circlePath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
