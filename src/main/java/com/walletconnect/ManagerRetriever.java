package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's RequestManagerRetriever under the name ImageManagerFactory implements a factory of.
 */
public interface ManagerRetriever {

    /**
     * Glide's request-manager factory: Glide calls build, which hands its lifecycle and tree node
     * on to create under the names used here.
     */
    interface ManagerFactory extends RequestManagerRetriever.RequestManagerFactory {

        @NonNull
        RequestManager create(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context);

        @NonNull
        @Override
        default RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
            Lifecycle imageLifecycle = new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    lifecycle.addListener(listener);
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                    lifecycle.removeListener(listener);
                }
            };
            return create(glide, imageLifecycle, treeNode::getDescendants, context);
        }
    }
}
