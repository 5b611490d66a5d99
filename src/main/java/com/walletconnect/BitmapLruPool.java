/*
 * Pools mutable Bitmaps for reuse by giving BasePool the Bitmap-specific sizing, reuse checks,
 * allocation and release. Sizes are counted in allocated bytes. A bitmap taken from the pool is
 * cleared before it is returned, and a freed one is recycled.
 */
package com.walletconnect;

import com.google.common.base.Preconditions;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;

@TargetApi(21)
public class BitmapLruPool extends BasePool<Bitmap> implements BitmapPool {
    public BitmapLruPool(RequestContext requestContext, KeyPolicy keyPolicy,
                  GroupedMap groupedMap, boolean allowHardwareConfig) {
        super(requestContext, keyPolicy, groupedMap, allowHardwareConfig);
        // Runs only after the superclass constructor has received all four collaborators.
        initialize();
    }

    @Override
    public int getValueSize(
            Bitmap value) {
        Preconditions.checkNotNull(value);
        // Counts the whole backing buffer, which can be larger than the bitmap's current pixels
        // need.
        return value.getAllocationByteCount();
    }

    @Override
    public Bitmap getValue(SizedValue<Bitmap> sizedValue) {
        Bitmap bitmap = super.getValue(sizedValue);
        if (bitmap != null) {
            // Clearing to transparent keeps a caller from seeing the previous user's pixels. A
            // null result is returned unchanged.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        return bitmap;
    }


    @Override
    public boolean isReusable(
            Bitmap value) {
        Preconditions.checkNotNull(value);
        // A recycled bitmap cannot be drawn, and an immutable one cannot be erased, so both are
        // refused.
        return !value.isRecycled() && value.isMutable();
    }

    @Override
    public int getBucketedSize(int width) {
        // Sizes map to themselves: a request of 4096 is bucketed as 4096, with no rounding.
        return width;
    }

    @Override
    public int getSizeInBytes(int height) {
        return height;
    }

    @Override
    public Bitmap alloc(int size) {
        // A 1 pixel wide RGB_565 bitmap of height ceil(size / 2) occupies about size bytes.
        return Bitmap.createBitmap(
                /*width=*/ 1, /*height=*/ (int) Math.ceil(size / 2.0), Bitmap.Config.RGB_565);
    }

    @Override
    public void free(Bitmap value) {
        Preconditions.checkNotNull(value);
        value.recycle();
    }
}
