/*
 * Records drawable settings and applies only the ones that were set. A value of -1 in an int field
 * means unset, and applyTo then leaves that property of the drawable untouched.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class DrawableProperties {

    public int alpha = -1;
    public boolean hasColorFilter = false;
    public ColorFilter colorFilter = null;
    /**
     * Dither and filterBitmap hold -1 for unset, 0 for false and 1 for true, so a false setting is
     * still applied.
     */
    public int dither = -1;
    public int filterBitmap = -1;

    @SuppressLint("Range")
    public void applyTo(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (alpha != -1) {
            drawable.setAlpha(alpha);
        }

        if (hasColorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        if (dither != -1) {
            drawable.setDither(dither != 0);
        }

        if (filterBitmap != -1) {
            drawable.setFilterBitmap(filterBitmap != 0);
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        // A null filter clears the flag, so applyTo then skips setColorFilter and the drawable
        // keeps whatever filter it already had.
        hasColorFilter = colorFilter != null;
    }

    public void setDither(boolean dither) {
        this.dither = dither ? 1 : 0;
    }

    public void setFilterBitmap(boolean filter) {
        this.filterBitmap = filter ? 1 : 0;
    }
}
