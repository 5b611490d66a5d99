/*
 * A Glide memory cache of resources bounded by total size, where each entry weighs what its own
 * getSize reports. Evicted resources are handed to an optional callback. trimMemory reacts to
 * system memory pressure, clearing everything at background level and above. At UI-hidden or
 * running-critical level it shrinks the cache to half its maximum size.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public class ListenerSizedCache extends BoundedMemoryCache<Key, Resource<?>> implements ResourceEvictionListener {

    public ResourceEvictionListener.EvictionCallback listener;

    public ListenerSizedCache(long cacheSize) {
        super(cacheSize);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void trimMemory(int level) {
        // Background level or higher clears the cache. UI_HIDDEN and RUNNING_CRITICAL halve it,
        // and lower running levels such as RUNNING_LOW leave it untouched.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public void setListener(@NonNull ResourceEvictionListener.EvictionCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getSize(@Nullable Resource<?> value) {
        // A null value is weighed by the superclass rule rather than by a resource size.
        return value == null ? super.getSize(null) : value.getSize();
    }

    @Override
    public void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
        // No callback is made while no listener is set or for a null item.
        if (listener != null && item != null) {
            listener.onResourceEvicted(item);
        }
    }
}
