/*
 * A Glide bitmap transformation that rounds a bitmap's corners by roundingRadius pixels through
 * TransformationUtils.roundedCorners. equals, hashCode and updateDiskCacheKey all depend on
 * roundingRadius, so Glide caches each radius separately.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of a loaded image with the given radius in pixels (Glide's rounded-corners
 * transformation, which is final, so this one does the same through TransformationUtils).
 */
public class tg7 extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.walletconnect.tg7".getBytes(CHARSET);

    public final int roundingRadius;

    public tg7(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof tg7 && ((tg7) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        // Two objects with the same radius get the same hash; ID_BYTES.length only adds a
        // constant.
        return ID_BYTES.length * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes into the digest as four big-endian bytes, so a radius of 8 and a radius
        // of 16 give different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
