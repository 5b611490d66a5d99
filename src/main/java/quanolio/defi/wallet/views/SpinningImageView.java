/*
 * Spins the view through its rotation property using one animator, made on the first
 * startAnimation and reused after that. stopAnimation cancels it and resets the angle, and
 * detaching from the window stops it too.
 */
package quanolio.defi.wallet.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that spins while something loads: startAnimation turns it one full turn a second until
 * stopAnimation, which sets it back upright.
 */
public class SpinningImageView extends AppCompatImageView {
    public ObjectAnimator rotateAnimator;

    public SpinningImageView(Context context) {
        super(context);
    }

    public SpinningImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinningImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
            rotateAnimator.setDuration(1000L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        // Calling start again while it runs leaves the current turn alone instead of jumping back
        // to 0°.
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    /** startAnimation under the name the fee dialog calls. */
    public void start() {
        startAnimation();
    }

    public void stopAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Cancelling leaves the view at whatever angle it reached, so the angle is reset here.
        // This also runs before any start, when there is no animator yet.
        setRotation(0f);
    }

    @Override
    public void onDetachedFromWindow() {
        // An infinite animator would otherwise keep running after the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
