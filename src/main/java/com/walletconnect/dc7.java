package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

/**
 * ImageRequestOptions under its short name.
 */
public class dc7 extends ImageRequestOptions {

    /** Options that only apply the given transformation (RequestOptions.bitmapTransform). */
    public static dc7 p0(@NonNull Transformation<Bitmap> transformation) {
        return (dc7) new dc7().l0(transformation);
    }

    /** placeholder */
    public dc7 Y(int resourceId) {
        return (dc7) placeholder(resourceId);
    }

    /** fallback, shown when the model is null */
    public dc7 j(int resourceId) {
        return (dc7) fallback(resourceId);
    }

    /** error */
    public dc7 h(int resourceId) {
        return (dc7) error(resourceId);
    }
}
