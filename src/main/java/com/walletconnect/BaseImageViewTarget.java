package com.walletconnect;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Shows a loaded resource in an ImageView: Glide's ImageViewTarget under the name its subclasses
 * use.
 */
public abstract class BaseImageViewTarget<Z> extends ImageViewTarget<Z> {
    public BaseImageViewTarget(ImageView view) {
        super(view);
    }
}
