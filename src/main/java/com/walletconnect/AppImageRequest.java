package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * ImageRequestBuilder under its short name; AppImageRequests starts every request as one.
 */
public class AppImageRequest<T> extends ImageRequestBuilder<T> {

    protected AppImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<T> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
