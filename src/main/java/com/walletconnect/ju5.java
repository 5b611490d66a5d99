package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * An animation of one float property of a target (the platform's ObjectAnimator), built and
 * driven in chained calls.
 */
public class ju5 extends tc {

    public final ObjectAnimator animator;

    public ju5(ObjectAnimator animator) {
        this.animator = animator;
    }

    /** Animates target's property (a setter named after it) through values. */
    public static ju5 G(Object target, String property, float... values) {
        return new ju5(ObjectAnimator.ofFloat(target, property, values));
    }

    /** One pass lasts duration ms. */
    public ju5 I(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** It starts over count more times after the first pass. */
    public void A(int count) {
        animator.setRepeatCount(count);
    }

    public void a(uc listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.b(ju5.this);
            }
        });
    }

    public void C() {
        animator.start();
    }

    /** Whether it has been started and not yet ended or cancelled. */
    public boolean u() {
        return animator.isStarted();
    }

    public void cancel() {
        animator.cancel();
    }
}
