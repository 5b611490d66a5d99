/*
 * A ValueAnimator whose constructor sets it to animate a float from 1 to the given scale over the
 * given duration, after the given delay, with a QUART_OUT ease.
 */
package com.walletconnect;

import android.animation.ValueAnimator;

import com.vondear.rxui.view.likeview.tools.RxShineView;

public class ShineAnimator extends ValueAnimator {

    public float scale = 1.5f;

    public long duration = 1500;


    /**
     * @param duration shine duration
     * @param scale    shine scale scope
     */
    public ShineAnimator(long duration, float scale, long delay) {
        super();
        // The values run from 1 to scale, so a scale below 1 animates downward.
        setFloatValues(1f, scale);
        setDuration(duration);
        setStartDelay(delay);
        setInterpolator(new EaseInterpolator(EaseType.QUART_OUT));
    }

    /**
     * start shining
     */
    public void startShine(RxShineView view, int w, int h) {
        start();
    }
}
