/*
 * Holds a mutable float point that callers borrow from a shared static pool through the obtain
 * methods and return through recycle. The pool is created at class load with 32 and a zero-valued
 * prototype. The Parcelable creator builds new points outside the pool.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public class PooledPointF extends InstancePool.Item {
    public static InstancePool<PooledPointF> pool;

    static {
        pool = InstancePool.create(32, new PooledPointF(0, 0));
        pool.setReplenishRatio(0.5f);
    }

    public float x;
    public float y;

    public PooledPointF() {
    }

    public PooledPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PooledPointF obtain(float x, float y) {
        PooledPointF point = pool.acquire();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Unlike obtain(x, y), this sets no coordinates.
     */
    public static PooledPointF obtain() {
        return pool.acquire();
    }

    /**
     * Copies the values, so later changes to v leave the new point as it was.
     */
    public static PooledPointF obtainCopy(PooledPointF v) {
        PooledPointF point = pool.acquire();
        point.x = v.x;
        point.y = v.y;
        return point;
    }

    public static void recycle(PooledPointF point) {
        pool.release(point);
    }

    public static final Parcelable.Creator<PooledPointF> CREATOR = new Parcelable.Creator<PooledPointF>() {
        @Override
        public PooledPointF createFromParcel(Parcel in) {
            // Points read from a parcel are new instances, not pooled ones. readFromParcel reads x
            // before y, so the writing side must write them in that order.
            PooledPointF result = new PooledPointF(0, 0);
            result.readFromParcel(in);
            return result;
        }

        @Override
        public PooledPointF[] newArray(int size) {
            return new PooledPointF[size];
        }
    };

    @Override
    public InstancePool.Item createInstance() {
        return new PooledPointF(0, 0);
    }

    public void readFromParcel(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }
}
