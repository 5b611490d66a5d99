package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listeners of the panel animations (qg4).
 */
public class rv9 {

    /**
     * When the animation ends, gives the view the width and height it is laid out with from then
     * on (pixels, or MATCH_PARENT / WRAP_CONTENT), in place of the fixed height it was animated at.
     */
    public static class a extends AnimatorListenerAdapter {

        public final View view;
        public final int width;
        public final int height;

        public a(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
