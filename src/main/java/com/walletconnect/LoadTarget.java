package com.walletconnect;

import com.bumptech.glide.request.target.Target;

/**
 * Where a load puts its resource: Glide's Target under the name ResourceListener uses.
 */
public interface LoadTarget<R> extends Target<R> {
}
