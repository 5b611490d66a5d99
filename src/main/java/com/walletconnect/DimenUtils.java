package com.walletconnect;

import android.content.Context;

/**
 * dp to pixels under the name the dapp notice, the quote chart and the share picture use;
 * DensityUtil converts.
 */
public class DimenUtils extends DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
