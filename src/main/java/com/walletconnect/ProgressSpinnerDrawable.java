/*
 * A spinner drawable that keeps its drawing area in step with its bounds and animates two integer
 * channels one after the other over a 1200 ms cycle.
 */
package com.walletconnect;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class ProgressSpinnerDrawable extends SpinnerDrawableBase {
    @Override
    public void onBoundsChange(Rect bounds) {
        setDrawBounds(computeDrawBounds(bounds));
    }

    @Override
    public ValueAnimator createAnimator() {
        // Keyframes sit at the start, the midpoint and the end. T reaches -180 by the midpoint and
        // holds there while X, still 0, moves to -180 in the second half.
        float[] timeProgress = {0f, 0.5f, 1f};

        return new KeyframeAnimatorBuilder(this)
                .addIntFramesT(timeProgress, 0, -180, -180)
                .addIntFramesX(timeProgress, 0, 0, -180)
                .setDuration(1200L)
                .setFloatInterpolatorFromValues(timeProgress)
                .build();
    }
}
