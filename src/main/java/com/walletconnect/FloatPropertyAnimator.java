package com.walletconnect;

import android.animation.ObjectAnimator;

/** A property animation of one float property of a target (ObjectAnimator underneath). */
public class FloatPropertyAnimator extends BlinkAnimation {

    public final ObjectAnimator objectAnimator;

    public FloatPropertyAnimator(ObjectAnimator objectAnimator) {
        super(objectAnimator);
        this.objectAnimator = objectAnimator;
    }

    /** Animates the target's property through the values. */
    public static FloatPropertyAnimator ofFloat(Object target, String propertyName, float... values) {
        return new FloatPropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    /** Sets the duration in ms. */
    public FloatPropertyAnimator I(long duration) {
        objectAnimator.setDuration(duration);
        return this;
    }

    /** Sets how many times it repeats after the first run. */
    public void A(int count) {
        objectAnimator.setRepeatCount(count);
    }

    public void C() {
        objectAnimator.start();
    }

    /** Whether it has been started and not yet ended. */
    public boolean u() {
        return objectAnimator.isStarted();
    }
}
