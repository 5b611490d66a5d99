/*
 * Draws three balls side by side, each scaled by its entry in scales. Three infinite animators
 * each write one entry and invalidate, and onDraw reads them back. The animating flag tells the
 * colour setters whether to repaint now or keep the new colour for later. d() sets the flag,
 * switches paint and starts the animators. e() cancels them, restores full scale and the normal
 * colour.
 */
package quanolio.defi.wallet.views.smartRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three balls of the load-more footers. Still, they are drawn in the normal colour; between d()
 * and e() they pulse one after the other in the animating colour.
 */
public class BallPulseView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int normalColor = 0xFFEEEEEE;
    public int animatingColor = 0xFFE75946;
    public final float[] scales = {1f, 1f, 1f};
    public final ValueAnimator[] animators = new ValueAnimator[3];
    public boolean animating;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(normalColor);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Gives first-cycle delays of 120, 240 and 360 ms. Every animator repeats with the
            // same 750 ms duration, so the balls keep shrinking one after another.
            animator.setStartDelay(120L * (i + 1));
            animator.addUpdateListener(a -> {
                scales[index] = (float) a.getAnimatedValue();
                invalidate();
            });
            animators[i] = animator;
        }
    }

    public final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three 8dp balls with 4dp between them.
        setMeasuredDimension(resolveSize(Math.round(dp(32)), widthMeasureSpec),
                resolveSize(Math.round(dp(8)), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Capped by half the height, so in the 8dp default height the radius is 4dp.
        float radius = Math.min(getHeight() / 2f, dp(4));
        float spacing = dp(4);
        // Centre of the first ball, one step left of the view centre. For a 32dp width this gives
        // 16 − 12 = 4dp, so centres fall at 4, 16 and 28dp and the balls fill 0–32dp.
        float x = getWidth() / 2f - (radius * 2 + spacing);
        float y = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // A scale of 0.3 draws the ball at 30% of its radius.
            canvas.drawCircle(x + i * (radius * 2 + spacing), y, radius * scales[i], paint);
        }
    }

    public void setNormalColor(int color) {
        normalColor = color;
        // While pulsing, paint keeps the animating colour; e() applies the stored normal colour.
        if (!animating) {
            paint.setColor(color);
            invalidate();
        }
    }

    public void setAnimatingColor(int color) {
        animatingColor = color;
        if (animating) {
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * Starts the pulse.
     */
    public void d() {
        // Prevents a second call from restarting the animators mid-cycle.
        if (animating) {
            return;
        }
        animating = true;
        paint.setColor(animatingColor);
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    /**
     * Stops the pulse and shows the still balls.
     */
    public void e() {
        animating = false;
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        // Cancelling leaves each scale at whatever value it last had, so they are set back to full
        // size.
        for (int i = 0; i < 3; i++) {
            scales[i] = 1f;
        }
        paint.setColor(normalColor);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        // Resets scales and colour so the view shows still balls if it is attached again.
        e();
    }
}
