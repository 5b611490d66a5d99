package com.walletconnect;

import androidx.annotation.Nullable;

public interface ResourceListener<R> {

    /**
     * e may be null on failure.
     */
    boolean onLoadFailed(@Nullable LoadException e, Object model,
                         LoadTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model,
                            LoadTarget<R> target, DataOrigin dataSource, boolean isFirstResource);
}
