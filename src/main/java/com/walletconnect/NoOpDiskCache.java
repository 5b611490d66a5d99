package com.walletconnect;

import java.io.File;

/**
 * Disk cache that keeps nothing: get always returns null, and put ignores the writer.
 */
public class NoOpDiskCache implements DiskCacheStore {

    @Override
    public File get(CacheKey cacheKey) {
        return null;
    }

    @Override
    public void put(CacheKey cacheKey, DiskCacheStore.Writer writer) {
    }
}
