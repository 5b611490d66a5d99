package com.walletconnect;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Glide's fetcher of a content uri under its short name: b opens the resource, a closes it.
 */
public abstract class ContentUriFetcher<T> extends LocalUriFetcher<T> {

    public ContentUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    public abstract T b(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void a(T data) throws IOException;

    @Override
    protected T loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return b(uri, contentResolver);
    }

    @Override
    protected void close(T data) throws IOException {
        a(data);
    }
}
