package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears how an image load ends (Glide's RequestListener under its short name): a on failure, b
 * when the image is ready. Returning true means the listener showed the result itself.
 */
public interface ImageRequestListener<R> extends RequestListener<R> {

    boolean a(@Nullable ImageLoadException e, Object model, ImageLoadTarget<R> target, boolean isFirstResource);

    boolean b(R resource, Object model, ImageLoadTarget<R> target, ImageDataSource dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<R> target, boolean isFirstResource) {
        return a(e == null ? null : new ImageLoadException(e), model, ImageLoadTarget.of(target), isFirstResource);
    }

    @Override
    default boolean onResourceReady(@NonNull R resource, @NonNull Object model, Target<R> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        return b(resource, model, ImageLoadTarget.of(target), ImageDataSource.of(dataSource), isFirstResource);
    }
}
