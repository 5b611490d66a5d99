package com.walletconnect;

import com.bumptech.glide.manager.Lifecycle;

/**
 * Glide's request-manager lifecycle under the name ImageManagerFactory uses.
 */
public interface ImageLifecycle extends Lifecycle {
}
