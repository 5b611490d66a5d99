package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Listeners for size animations. */
public class SizeAnimationListeners {

    /**
     * When the animation ends, gives the view the layout width and height (pixels, or
     * MATCH_PARENT -1 / WRAP_CONTENT -2), so it sizes itself again after a fixed-height animation.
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
            if (params == null) {
                return;
            }
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
