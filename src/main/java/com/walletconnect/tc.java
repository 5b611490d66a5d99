package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animation as EditCodeText's blink drives it: listened to, cancelled. */
public class tc {

    public final Animator animator;

    public tc(Animator animator) {
        this.animator = animator;
    }

    /** Adds a listener, told each time the animation repeats. */
    public void a(final uc listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.b(tc.this);
            }
        });
    }

    public void cancel() {
        animator.cancel();
    }
}
