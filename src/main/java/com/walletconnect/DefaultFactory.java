/*
 * Creates a PooledBitmapDecoder from the config's pool and the given DecoderOptions.
 */
package com.walletconnect;

public class DefaultFactory {

    public static BitmapDecoder create(BufferConfig config, ObjectPool objectPool, DecoderOptions leakHandler) {
        return new PooledBitmapDecoder(config.getPool(), leakHandler);
    }
}
