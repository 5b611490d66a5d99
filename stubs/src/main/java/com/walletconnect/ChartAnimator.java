/*
 * Stand-in for the chart library (MPAndroidChart, not served): the share of the data drawn while a
 * chart animates (c along x, d along y), from 0 to 1 over the animation's time.
 */
package com.walletconnect;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {

    public float phaseX = 1f;
    public float phaseY = 1f;
    public final View view;

    public ChartAnimator(View view) {
        this.view = view;
    }

    public float c() {
        return phaseX;
    }

    public float d() {
        return phaseY;
    }

    /** Runs x (or y) from 0 to 1 in the given milliseconds, redrawing the chart at each step. */
    public void animate(int millis, boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.addUpdateListener(a -> {
            if (alongX) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            view.postInvalidate();
        });
        animator.start();
    }
}
