package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A load target that is no view (NonViewTarget, Glide's CustomTarget) under its long names: the loaded
 * resource goes to onResourceReady, the clearing to onLoadCleared.
 */
public abstract class ResourceTarget<T> extends NonViewTarget<T> {

    public abstract void onResourceReady(@NonNull T resource, @Nullable ResourceTransition<? super T> transition);

    @Override
    public void h(@NonNull T resource, @Nullable LoadTransition<? super T> transition) {
        onResourceReady(resource, (ResourceTransition<? super T>) null);
    }

    @Override
    public void f(@Nullable android.graphics.drawable.Drawable placeholder) {
    }
}
