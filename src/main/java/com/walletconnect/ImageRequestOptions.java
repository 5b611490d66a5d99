package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

/**
 * The app's request options (ImageOptions) with the short name its callers use.
 */
public class ImageRequestOptions extends ImageOptions {

    /** transform */
    public ImageRequestOptions l0(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) transform(transformation);
    }
}
