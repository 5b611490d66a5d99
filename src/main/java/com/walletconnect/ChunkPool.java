/*
 * Pools PooledBuffer objects in size buckets taken from the settings, rounding requests up to the
 * smallest bucket that fits, treating a buffer as reusable until it is closed, and releasing it by
 * closing; subclasses supply allocate.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import com.google.common.base.Preconditions;

public abstract class ChunkPool
        extends SizedPool<PooledBuffer>
{
    public final int[] bucketSizes;

    public ChunkPool(RequestContext intArray, PoolSettings that, PoolStatsListener specialPurpose)
    {
        super(intArray, that, specialPurpose);
        // SparseIntArray keeps keys in ascending order, so copying them by index leaves
        // bucketSizes sorted, which getMinSize and the first-fit search rely on.
        SparseIntArray sizes = Preconditions.checkNotNull(that.bucketSizes);
        this.bucketSizes = new int[sizes.size()];
        for(int ii = 0; true; ++ii) {
            int[] buckets = this.bucketSizes;
            if (ii >= buckets.length) {
                break;
            }
            buckets[ii] = sizes.keyAt(ii);
        }

        initialize();
    }

    @Override
    public int getValueSize(PooledBuffer any) {
        Preconditions.checkNotNull(any);
        return any.getSize();
    }

    public int getMinSize() {
        return this.bucketSizes[0];
    }

    @Override
    public boolean canReuse(PooledBuffer any) {
        Preconditions.checkNotNull(any);
        return !any.isClosed();
    }

    @Override
    public int getBucketedSize(int intermediate) {
        // Example with buckets 1024 and 4096: 2000 gives 4096, 5000 is above every bucket and
        // comes back unchanged, and zero or less throws InvalidSizeException.
        if(intermediate > 0) {
            for (int ii : this.bucketSizes) {
                if (ii >= intermediate) {
                    return ii;
                }
            }
            return intermediate;
        }
        throw new InvalidSizeException(intermediate);
    }

    @Override
    public int getSizeInBytes(int intermediate) {
        return intermediate;
    }

    @Override
    public void release(PooledBuffer any) {
        Preconditions.checkNotNull(any);
        any.close();
    }

    @Override
    public abstract PooledBuffer allocate(int size);
}
