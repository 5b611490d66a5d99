package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Something a bitmap is loaded from.
 */
public interface BitmapSource {
    Bitmap loadBitmap(Context context);
}
