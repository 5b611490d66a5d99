/*
 * Tries a fixed, non-empty list of decode paths in order to turn one data source into a transcoded
 * resource, stopping at the first path that returns a result. load borrows an exception list from
 * a pool and returns it afterwards, while loadWithExceptionList collects each failing path's
 * GlideException there. If no path succeeds, one GlideException is thrown with a copy of every
 * collected cause and a message naming the data, resource and transcode classes.
 */
package com.walletconnect;

import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.data.DataRewinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
    public final Class<Data> dataClass;
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final Pools.Pool<List<Throwable>> listPool;
    public final String failureMessage;


    public LoadPath(
            Class<Data> dataClass,
            Class<ResourceType> resourceClass,
            Class<Transcode> transcodeClass,
            List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
            Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.listPool = listPool;
        // checkNotEmpty rejects an empty list at construction, so a load has at least one path to
        // try.
        this.decodePaths = Preconditions.checkNotEmpty(decodePaths);
        failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public Resource<Transcode> load(DataRewinder<Data> rewinder, @NonNull Options options, int width, int height,
                               DecodePath.DecodeCallback<ResourceType> decodeCallback) throws GlideException {
        List<Throwable> throwables = Preconditions.checkNotNull(listPool.acquire());
        try {
            return loadWithExceptionList(rewinder, options, width, height, decodeCallback, throwables);
        } finally {
            // Releasing in finally returns the list to the pool whether loading succeeds or
            // throws.
            listPool.release(throwables);
        }
    }

    public final Resource<Transcode> loadWithExceptionList(
            DataRewinder<Data> rewinder,
            @NonNull Options options,
            int width,
            int height,
            DecodePath.DecodeCallback<ResourceType> decodeCallback,
            List<Throwable> exceptions) throws GlideException {
        Resource<Transcode> result = null;
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.decode(rewinder, width, height, options, decodeCallback);
            } catch (GlideException e) {
                // A failing path is recorded and the loop moves to the next; result is still null
                // here, because any earlier non-null result would have ended the loop.
                exceptions.add(e);
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The list is copied because the pooled list is released, and may be reused, once load
            // returns.
            throw new GlideException(failureMessage, new ArrayList<>(exceptions));
        }

        return result;
    }

    @Override
    public String toString() {
        return "LoadPath{"
                + "decodePaths=" + Arrays.toString(decodePaths.toArray())
                + '}';
    }
}
