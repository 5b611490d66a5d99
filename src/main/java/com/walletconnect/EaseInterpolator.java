package com.walletconnect;

import android.animation.TimeInterpolator;

/**
 * Eases an animation along a curve: QUART_OUT starts fast and slows on a quartic, 1 - (1 - t)^4.
 */
public class EaseInterpolator implements TimeInterpolator {
    public final EaseType type;

    public EaseInterpolator(EaseType type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float t) {
        float u = 1f - t;
        return 1f - u * u * u * u;
    }
}
