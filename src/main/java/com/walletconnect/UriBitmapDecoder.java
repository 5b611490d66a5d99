/*
 * Decodes android.resource Uris into Bitmap resources in two steps. decode first asks
 * drawableDecoder for a Drawable at the requested size, then passes that Drawable and bitmapPool
 * to DrawableBitmapConverter. handles decides which Uris reach decode.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource decoder that decodes Bitmaps from Uris by first decoding a Drawable.
 */
public class UriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
    public final UriDrawableDecoder drawableDecoder;
    public final BitmapReusePool bitmapPool;

    public UriBitmapDecoder(UriDrawableDecoder drawableDecoder, BitmapReusePool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull DecodeOptions options)
            {
        Resource<Drawable> drawableResource = drawableDecoder.decode(source, width, height, options);
        // When the drawable decoder returns null, decode returns null as well instead of throwing.
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        // The same width and height go to both the drawable decoder and the converter, and the
        // converter also receives bitmapPool.
        return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull DecodeOptions options) {
        // Only the android.resource scheme is accepted, so content, file and other Uris return
        // false. The comparison is written as constant.equals(scheme), so a Uri with no scheme
        // simply returns false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }
}
