/*
 * Disk cache that stores nothing: every lookup returns null and every write is ignored.
 */
package com.walletconnect;

import java.io.File;
import com.bumptech.glide.load.Key;

public class NoOpDiskCache implements DiskCacheStore {

    @Override
    public File get(Key cacheKey) {
        return null;
    }

    @Override
    public void put(Key cacheKey, DiskCacheStore.Writer writer) {
    }
}
