/*
 * Supplies asset content as an InputStream. loadData opens the path through the given
 * AssetManager, releaseResource closes that same stream, and getDataClass reports InputStream, so
 * a stream must not be read after it is released.
 */
package com.walletconnect;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void releaseResource(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public InputStream loadData(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
