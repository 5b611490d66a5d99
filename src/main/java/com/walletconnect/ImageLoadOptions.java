package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

/**
 * ImageRequestOptions under its short name.
 */
public class ImageLoadOptions extends ImageRequestOptions {

    /** Options that only apply the given transformation (RequestOptions.bitmapTransform). */
    public static ImageLoadOptions forTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (ImageLoadOptions) new ImageLoadOptions().l0(transformation);
    }

    /** placeholder */
    public ImageLoadOptions Y(int resourceId) {
        return (ImageLoadOptions) placeholder(resourceId);
    }

    /** fallback, shown when the model is null */
    public ImageLoadOptions j(int resourceId) {
        return (ImageLoadOptions) fallback(resourceId);
    }

    /** error */
    public ImageLoadOptions h(int resourceId) {
        return (ImageLoadOptions) error(resourceId);
    }
}
