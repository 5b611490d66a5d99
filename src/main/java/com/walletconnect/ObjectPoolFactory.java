/*
 * Builds an object pool from a BufferConfig, choosing NativeObjectPool on API level 26 and above
 * and CompatObjectPool below it; both get the config's pool, its size and a thread-safe
 * SynchronizedPool of that same size.
 */
package com.walletconnect;

import android.os.Build;

import androidx.core.util.Pools;

public class ObjectPoolFactory {
    public static ObjectPool create(BufferConfig config, boolean ignored) {
        if (Build.VERSION.SDK_INT >= 26) {
            int poolSize = config.getPoolSize();
            // SynchronizedPool rejects a size of zero or less with IllegalArgumentException, so
            // getPoolSize must be positive.
            return new NativeObjectPool(config.getPool(), poolSize, new Pools.SynchronizedPool<>(poolSize));
        } else {
            int poolSize = config.getPoolSize();
            return new CompatObjectPool(config.getPool(), poolSize, new Pools.SynchronizedPool<>(poolSize));
        }
    }
}
