/*
 * Blurs a bitmap by first drawing it, shrunk by the sampling factor, into a pooled bitmap and then
 * blurring that smaller copy. RenderScriptBlur does the blur, and StackBlur takes over when it
 * throws RSRuntimeException. Radius and sampling are the only state, and equals, hashCode and the
 * disk cache key are all derived from them.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A transformation that blurs the input, and does not crop it to a specific size.
 *
 */
public class BlurTransformation extends BitmapTransformation {
    public final int radius;
    public final int sampling;

    /**
     * Uses radius 25 and sampling 1, so the default does no downscaling before the blur.
     */
    public BlurTransformation() {
        this(25, 1);
    }

    /**
     * @param radius blur radius
     * @param sampling downsampling factor
     */
    public BlurTransformation(int radius, int sampling) {
        super();
        this.radius = radius;
        this.sampling = sampling;
    }

    // Downscale by the sampling factor, then blur; fall back to a software blur if RenderScript fails.
    @Override
    public Bitmap transform(@NonNull Context context,
                            @NonNull ReusableBitmapPool pool,
                            @NonNull Bitmap toTransform,
                            int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division sets the target size, so sampling must be positive; zero throws
        // ArithmeticException. Example: a 1081x720 input with sampling 4 gives a 270x180 bitmap,
        // and the remainder is dropped.
        Bitmap bitmap = pool.get(width / sampling, height / sampling, Bitmap.Config.ARGB_8888);
        copyDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampling makes the full-size input, drawn at the origin, fill the smaller
        // bitmap. The filter flag smooths that downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        try {
            bitmap = RenderScriptBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            bitmap = StackBlur.blur(bitmap, radius, true);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal instances hash alike; the defaults
        // add 25000 and 10 to the constant.
        return (737513610 + radius * 1000
                + sampling * 10);
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The comma keeps radius 25 with sampling 1 distinct from radius 2 with sampling 51, so
        // differently blurred results get different cache keys.
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + radius + "," + sampling).getBytes(DiskCacheKey.CHARSET));
    }
}
