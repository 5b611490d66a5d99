package com.walletconnect;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/** Glide's disk cache in the app's internal cache folder, of the given size in bytes. */
public class kv3 extends DiskLruCacheFactory {
    public kv3(final Context context, long diskCacheSize) {
        super(() -> new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), diskCacheSize);
    }
}
