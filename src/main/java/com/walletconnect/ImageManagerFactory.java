/*
 * Supplies Glide's request manager retriever with the app's own request manager type. Each manager
 * is built from the Glide instance, lifecycle, tree node and context passed in.
 */
package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class ImageManagerFactory implements ManagerRetriever.ManagerFactory {

    @NonNull
    @Override
    public RequestManager create(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestTracker,
            @NonNull Context context) {
        // A new manager is made on each call; nothing is cached here.
        return new AppImageRequests(glide, lifecycle, requestTracker, context);
    }

}
