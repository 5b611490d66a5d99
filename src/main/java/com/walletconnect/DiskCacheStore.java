package com.walletconnect;

import java.io.File;
import com.bumptech.glide.load.Key;

/**
 * A disk cache of files by key.
 */
public interface DiskCacheStore {
    File get(Key cacheKey);

    void put(Key cacheKey, Writer writer);

    /**
     * Writes an entry's file.
     */
    interface Writer {
    }
}
