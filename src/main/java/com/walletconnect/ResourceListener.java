/*
 * Callback pair for an image load: one method reports failure with an optional LoadException, the
 * other reports success with the resource and its DataOrigin. Both receive the model, the target
 * and the first-resource flag, and both return a boolean.
 */
package com.walletconnect;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.Target;

public interface ResourceListener<R> {

    boolean onLoadFailed(@Nullable LoadException e, Object model,
                         Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model,
                            Target<R> target, DataOrigin dataSource, boolean isFirstResource);
}
