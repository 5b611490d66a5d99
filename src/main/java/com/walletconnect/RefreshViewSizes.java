package com.walletconnect;

import android.content.res.Resources;

/** Sizes for the pull-to-refresh views. */
public class RefreshViewSizes {

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
