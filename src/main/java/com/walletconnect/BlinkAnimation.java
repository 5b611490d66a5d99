package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animation as EditCodeText's blink drives it: listened to, cancelled. */
public class BlinkAnimation {

    public final Animator animator;

    public BlinkAnimation(Animator animator) {
        this.animator = animator;
    }

    /** Adds a listener, told each time the animation repeats. */
    public void a(final AnimationListenerAdapter listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.b(BlinkAnimation.this);
            }
        });
    }

    public void cancel() {
        animator.cancel();
    }
}
