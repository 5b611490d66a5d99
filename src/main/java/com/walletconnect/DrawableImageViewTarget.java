/*
 * Glide target that shows a loaded Drawable in its ImageView; setResource passes the drawable,
 * null included, straight to setImageDrawable.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {

    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        this.view.setImageDrawable(resource);
    }
}
