package com.walletconnect;

import com.bumptech.glide.load.engine.Resource;

/**
 * A loaded resource with its size: Glide's Resource under the name the callers use.
 */
public interface SizedResource<Z> extends Resource<Z> {
}
