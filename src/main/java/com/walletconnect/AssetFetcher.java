/*
 * Glide's fetcher opens an asset through loadResource and releases it through close; both are
 * passed straight on to the abstract loadData and releaseResource, so a subclass supplies only
 * those two.
 */
package com.walletconnect;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

/**
 * Fetches an asset by path: Glide's AssetPathFetcher under the names its subclasses use.
 */
public abstract class AssetFetcher<T> extends AssetPathFetcher<T> {
    /**
     * Glide's base class keeps the manager and path and hands them back to loadData when loading
     * starts.
     */
    public AssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    public abstract T loadData(AssetManager assetManager, String path) throws IOException;

    public abstract void releaseResource(T data) throws IOException;

    @Override
    protected T loadResource(AssetManager assetManager, String path) throws IOException {
        return loadData(assetManager, path);
    }

    @Override
    protected void close(T data) throws IOException {
        releaseResource(data);
    }
}
