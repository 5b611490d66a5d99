package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's RequestManagerRetriever under the name ImageManagerFactory implements a factory of.
 */
public interface ManagerRetriever {

    /**
     * Glide's request-manager factory: Glide calls build, which hands its arguments on to create.
     */
    interface ManagerFactory extends RequestManagerRetriever.RequestManagerFactory {

        @NonNull
        RequestManager create(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context);

        @NonNull
        @Override
        default RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
            return create(glide, lifecycle, treeNode, context);
        }
    }
}
