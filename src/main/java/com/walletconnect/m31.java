package com.walletconnect;

import android.content.res.Resources;

/**
 * dp to pixels for the screen, where no context is at hand (the refresh footers).
 */
public class m31 {

    public static int b(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
