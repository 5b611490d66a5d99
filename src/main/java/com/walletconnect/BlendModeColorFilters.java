/*
 * Builds an Android BlendModeColorFilter from a color int and a blend mode in one static call.
 */
package com.walletconnect;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeColorFilters {
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
