package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * 用于转换位图数据的抽象{@link ResourceTransformation}类。
 *
 */
public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {

    /**
     * 根据给定的宽度和高度转换给定的{@link Bitmap}。
     *
     * <p> Subclasses should treat {@code pool} as an optimization
     * and are free to use it, or ignore it.
     *
     * @param pool      用于获取和返回临时 {@link Bitmap}的 {@link ReusableBitmapPool}。
     * @param toTransform The {@link Bitmap} to transform.
     * @param outWidth  The ideal width of the transformed bitmap (the transformed width does not need to match exactly).
     * @param outHeight The ideal height of the transformed bitmap (the transformed height does not need to match exactly).
     */
    public abstract Bitmap transform(@NonNull Context context, @NonNull ReusableBitmapPool pool,
                                     @NonNull Bitmap toTransform,
                                     int outWidth, int outHeight);

    /**
     * 返回一个用于转换当前图片的{@link ResourceHandle}。 如果变换不改变图片，则返回传入的资源。
     *
     * @param resource    要变换的资源。
     * @param outWidth      The ideal width of the transformed bitmap (the transformed width does not need to match exactly).
     * @param outHeight      The ideal height of the transformed bitmap (the transformed height does not need to match exactly).
     */
    @NonNull
    @Override
    public final ResourceHandle<Bitmap> transformResource(
        @NonNull Context context, @NonNull ResourceHandle<Bitmap> resource, int outWidth, int outHeight) {
        // Sizes are checked before the pool is fetched or the bitmap read, so invalid sizes fail
        // without side effects.
        if (!ImageSizeUtil.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: "
                + outWidth
                + " or height: "
                + outHeight
                + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        ReusableBitmapPool pool = Glide.c(context).f();
        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE 表示使用原始尺寸
        if (outWidth == Integer.MIN_VALUE) {
            // Concrete sizes are substituted, so subclasses never receive Integer.MIN_VALUE.
            outWidth = toTransform.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = toTransform.getHeight();
        }

        // Subclasses receive the application context, not the caller's.
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, outWidth, outHeight);

        // When transform returns the input bitmap, the original handle is reused; otherwise the
        // new bitmap is wrapped together with the pool.
        return toTransform.equals(transformed) ? resource : PooledBitmapResource.obtain(transformed, pool);
    }

    /**
     * 将源位图的密度复制到目标位图上。
     *
     * @param source The source {@link Bitmap} whose density to copy.
     * @param target The {@link Bitmap} whose density to update.
     */
    public void copyDensity(@NonNull Bitmap source, @NonNull Bitmap target) {
        target.setDensity(source.getDensity());
    }

}
