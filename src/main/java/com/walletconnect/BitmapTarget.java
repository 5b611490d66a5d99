package com.walletconnect;

import android.graphics.Bitmap;

/**
 * What BitmapHelper hands a bitmap to.
 */
public interface BitmapTarget {
    boolean needsAlpha();

    void setBitmap(Bitmap bitmap);
}
