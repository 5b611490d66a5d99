/*
 * Glide transformation that returns a downscaled, blurred copy of the input: transform shrinks it,
 * runs horizontal then vertical boxBlur passes with a radius scaled to the small image, and copies
 * the pixels into a pooled bitmap. equals, hashCode and updateDiskCacheKey all rest on ID, so
 * Glide treats every instance as one transformation when caching.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image (a Glide transformation): the picture is shrunk by SAMPLING and box-blurred with
 * RADIUS three times, which looks like a gaussian blur; used behind an NFT as its backdrop.
 */
public class gu extends BitmapTransformation {

    public static final int RADIUS = 25;
    public static final int SAMPLING = 4;
    public static final String ID = "com.walletconnect.gu.blur." + RADIUS + "." + SAMPLING;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division by SAMPLING, floored at one pixel: a 3×10 image becomes 1×2.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // 25 / 4 = 6, so each window spans up to 13 pixels of the small image.
        int radius = Math.max(1, RADIUS / SAMPLING);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, width, height, radius, true);
            pixels = boxBlur(pixels, width, height, radius, false);
        }
        // The output keeps the small size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // Scaling can return the input itself, which must not be recycled here.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    public static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        // A fresh array per pass, so reads never see values already blurred in this pass.
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the edges, so at i = 0 with radius 6 only 7 pixels are
                // averaged.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha in 0..255 despite the sign bit.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // n is at least 1 because k = i is always inside the window; integer division
                // truncates each channel.
                out[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof gu;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing RADIUS or SAMPLING changes ID and so misses earlier cached results.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
