package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transcodes {@link Bitmap}s into byte arrays using the given {@link Bitmap.CompressFormat} and quality.
 */
public class BitmapJpegEncoder implements BitmapToBytesTranscoder<Bitmap, byte[]> {

    public final int quality;

    public final Bitmap.CompressFormat compressFormat;


    /**
     * Creates an encoder that uses {@link Bitmap.CompressFormat#JPEG}
     * with quality {@code 100}.
     */
    public BitmapJpegEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Creates an encoder that uses the given format for the encoding of {@link Bitmap}s, and writes {@link
     * Bitmap}s with the given quality.
     */
    public BitmapJpegEncoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> resource,
                                           @NonNull TranscodeOptions options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Bitmap.compress expects a quality of 0 to 100. Lossless formats such as PNG ignore it.
        resource.get().compress(compressFormat, quality, baos);
        // The source bitmap is recycled once it is encoded, so the caller must not use it
        // afterwards.
        resource.recycle();

        return new ByteArrayResource(baos.toByteArray());
    }
}
