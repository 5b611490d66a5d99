package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class ImageManagerFactory implements ManagerRetriever.ManagerFactory {

    @NonNull
    @Override
    public ImageRequestManager create(
            @NonNull Glide glide,
            @NonNull ImageLifecycle lifecycle,
            @NonNull ManagerTreeNode requestTracker,
            @NonNull Context context) {
        // Each call builds a new AppImageRequests. Nothing is cached here, so reuse is up to the
        // caller.
        return new AppImageRequests(glide, lifecycle, requestTracker, context);
    }

}
