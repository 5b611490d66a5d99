package com.walletconnect;

import com.bumptech.glide.load.DataSource;

/** Where a loaded image came from (Glide's DataSource under its short name). */
public enum ImageDataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE;

    public static ImageDataSource of(DataSource source) {
        return source == null ? null : valueOf(source.name());
    }
}
