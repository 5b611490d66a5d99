package com.walletconnect;

import com.bumptech.glide.load.Key;

/**
 * A cache key: Glide's Key under the name the callers use.
 */
public interface CacheKey extends Key {
}
