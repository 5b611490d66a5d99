package com.walletconnect;

import java.io.File;

/**
 * A disk cache of files by key.
 */
public interface DiskCacheStore {
    File get(CacheKey cacheKey);

    void put(CacheKey cacheKey, Writer writer);

    /**
     * Writes an entry's file.
     */
    interface Writer {
    }
}
