package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options (ImageOptions) with the short name its callers use.
 */
public class ImageRequestOptions extends RequestOptions {

    /** transform */
    public ImageRequestOptions l0(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) transform(transformation);
    }
}
